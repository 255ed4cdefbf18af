/*
 * Subclasses FileProvider unchanged, so all behaviour comes from FileProvider.
 */
package com.hjq.demo.other;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {}
