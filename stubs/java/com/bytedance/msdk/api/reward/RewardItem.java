package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): the reward that a watched video grants.
 * The stand-in grants none.
 */
public interface RewardItem {
}
