/*
 * Carries an error code, a message and a result whose data list holds one DataBean per good: name,
 * description, image, quantity and unit, plus a userCount list of UserCountBean entries with each
 * user's names, quantity, unit and time. Quantities are strings, so any totals need parsing. Only
 * DataBean and UserCountBean implement Serializable; the outer class and its ResultBean do not, so
 * a single DataBean with its users can be serialized on its own but the whole response cannot go
 * through Java serialization.
 */
package com.example.fiveseasons.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Today's ordered goods, each with the users who ordered it.
 */
public class TodayCountInfo {

    private int error;
    private String msg;
    private ResultBean result;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set, distinct from an empty list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static nesting means a serialized DataBean holds no hidden reference to an outer
         * instance; with no serialVersionUID declared, the JVM derives one from the class shape,
         * so any field change stops earlier saved copies from being read.
         */
        public static class DataBean implements Serializable {

            private String goods_name;
            private String descript;
            private String image;
            /**
             * A String quantity; comparing or adding it with the num values in userCount requires
             * parsing both, which fails on null or non-numeric text.
             */
            private String num;
            private String unit;
            /**
             * Goes along when a DataBean is serialized, so the list object stored here must itself
             * be serializable or writing fails at runtime with NotSerializableException.
             */
            private List<UserCountBean> userCount;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<UserCountBean> getUserCount() {
                return userCount;
            }

            public void setUserCount(List<UserCountBean> userCount) {
                this.userCount = userCount;
            }

            /**
             * Must stay Serializable because DataBean serializes its userCount list; without the
             * interface, serializing a DataBean that has entries fails.
             */
            public static class UserCountBean implements Serializable {

                private String real_name;
                private String nickname;
                /**
                 * Stored apart from the good's own num, so this class does not tie per-user
                 * quantities to the total.
                 */
                private String num;
                private String unit;
                /**
                 * Plain text time; sorting users by it needs parsing unless its format happens to
                 * sort correctly as text.
                 */
                private String create_time;

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }
        }
    }
}
