/*
 * Reads the configuration of ad-position modules. The request has no fields; the reply Bean holds
 * one position with its name and a list of ModelsBean modules, and each module holds its own list
 * of ModelTaskBean tasks, so the data nests three levels: position, module, task.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 *    desc   : 获取广告位模块配置信息
 */
public final class ModelConfigApi implements IRequestApi {

    /**
     * Static nested, so it can be created without a ModelConfigApi instance; unlike most beans in
     * these classes it is not final.
     */
    public static class Bean{

        /**
         * Boxed Integer, so compare positions with equals, since == compares object identity for
         * values outside the small cached range.
         */
        private Integer position;
        private String positionName;
        /**
         * Stays null until setModels runs, so iterating it needs a null check first.
         */
        private List<ModelsBean> models;

        public Integer getPosition() {
            return position;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public List<ModelsBean> getModels() {
            return models;
        }

        public void setModels(List<ModelsBean> models) {
            this.models = models;
        }

        /**
         * One module inside a position; it carries its own position field, separate from the outer
         * Bean's.
         */
        public static class ModelsBean {

            private Integer position;
            /**
             * Boxed Integer id; the equals rule for position above applies here too.
             */
            private Integer id;
            private String name;
            /**
             * Boxed Integer that may be null, so sorting modules by it has to handle null.
             */
            private Integer sort;
            /**
             * Null until set, like models above.
             */
            private List<ModelTaskBean> modelTask;

            public Integer getPosition() {
                return position;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getSort() {
                return sort;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public List<ModelTaskBean> getModelTask() {
                return modelTask;
            }

            public void setModelTask(List<ModelTaskBean> modelTask) {
                this.modelTask = modelTask;
            }

            /**
             * One task in a module; every field is boxed except taskType, an int, so taskType
             * reads 0 when unset while the others read null.
             */
            public static class ModelTaskBean {

                /**
                 * Boxed like the module's id, so an absent id is null rather than 0.
                 */
                private Integer id;
                private String name;
                private String cnName;
                private String imgUrl;
                private Integer appType;
                private String h5Link;
                private String channel;
                private String channelDescribe;
                private int taskType;
                private String cssInfo;
                /**
                 * Boxed, unlike taskType, so an absent value stays null.
                 */
                private Integer accessType;
                /**
                 * Null until setTags runs, so an absent list and an empty one are different
                 * states.
                 */
                private List<String> tags;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCnName() {
                    return cnName;
                }

                public void setCnName(String cnName) {
                    this.cnName = cnName;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public Integer getAppType() {
                    return appType;
                }

                public void setAppType(Integer appType) {
                    this.appType = appType;
                }

                public String getH5Link() {
                    return h5Link;
                }

                public void setH5Link(String h5Link) {
                    this.h5Link = h5Link;
                }

                public String getChannel() {
                    return channel;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public String getChannelDescribe() {
                    return channelDescribe;
                }

                public void setChannelDescribe(String channelDescribe) {
                    this.channelDescribe = channelDescribe;
                }

                /**
                 * Returns a primitive, so callers can switch on it directly with no null check.
                 */
                public int getTaskType() {
                    return taskType;
                }

                public void setTaskType(int taskType) {
                    this.taskType = taskType;
                }

                public String getCssInfo() {
                    return cssInfo;
                }

                public void setCssInfo(String cssInfo) {
                    this.cssInfo = cssInfo;
                }

                public List<String> getTags() {
                    return tags;
                }

                public void setTags(List<String> tags) {
                    this.tags = tags;
                }

                public Integer getAccessType() {
                    return accessType;
                }

                public void setAccessType(Integer accessType) {
                    this.accessType = accessType;
                }
            }
        }
    }

    @Override
    public String getApi() {
        return "model/info";
    }
}
