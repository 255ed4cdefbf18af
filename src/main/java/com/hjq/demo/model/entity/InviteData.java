/*
 * Holds invitation data: an invitation value kept as a String and a nested reward configuration
 * with two integer scales and a status. All fields are private and reached through plain getters
 * and setters that only read or store them.
 */
package com.hjq.demo.model.entity;

public class InviteData {

    /**
     * invitation : 0
     * rewardConfig : {"primaryScale":50,"secondaryScale":10,"status":1}
     */

    private RewardConfigBean rewardConfig;
    /**
     * invitation is declared as a String, while the sample above shows it as the number 0.
     */
    private String invitation;

    /**
     * Returns null unless a reward config has been set.
     */
    public RewardConfigBean getRewardConfig() {
        return rewardConfig;
    }

    public void setRewardConfig(RewardConfigBean rewardConfig) {
        this.rewardConfig = rewardConfig;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    /**
     * Nested reward settings; any field never set stays 0, which cannot be told apart from an
     * explicit 0.
     */
    public static class RewardConfigBean {
        /**
         * primaryScale : 50
         * secondaryScale : 10
         * status : 1
         */

        private int primaryScale;
        private int secondaryScale;
        private int status;

        public int getPrimaryScale() {
            return primaryScale;
        }

        public void setPrimaryScale(int primaryScale) {
            this.primaryScale = primaryScale;
        }

        public int getSecondaryScale() {
            return secondaryScale;
        }

        public void setSecondaryScale(int secondaryScale) {
            this.secondaryScale = secondaryScale;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
