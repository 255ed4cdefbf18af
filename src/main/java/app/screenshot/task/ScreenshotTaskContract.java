/*
 * Declares an empty interface with no methods or constants.
 */
package app.screenshot.task;

public interface ScreenshotTaskContract {}
