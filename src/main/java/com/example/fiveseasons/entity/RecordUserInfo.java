/*
 * Carries one customer's debt summary: totals as strings, the customer in UserBean, and a ListBean
 * wrapping the record list under data. Each DataBean record has a date, an amount, a
 * DealStatusBean and an InvalidBean that each wrap one int, plus a select boolean that starts
 * false. Reaching a record takes the chain getResult().getList().getData(), and any link left
 * unset is null. Accessors neither check nor copy, so setSelect changes the flag in place on the
 * shared record object that every holder of the list sees.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.billRecordUserList: one customer's debt records; select is the local tick.
 */
public class RecordUserInfo {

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
         * Kept as a String; turn it into a number before arithmetic, and expect null when it was
         * never set.
         */
        private String total_price;
        /**
         * Also a String, so comparing it with total_price needs both parsed first.
         */
        private String advance;
        private UserBean user;
        /**
         * A wrapper object, not a list: the records themselves sit one level deeper in
         * ListBean.data.
         */
        private ListBean list;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getAdvance() {
            return advance;
        }

        public void setAdvance(String advance) {
            this.advance = advance;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class UserBean {

            private int id;
            /**
             * A String here while RecordDetailsInfo.ShopUserBean keeps user_id as an int, so ids
             * moved between them need converting.
             */
            private String user_id;
            private String real_name;
            private String nickname;
            private String headimg;
            private String phone;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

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

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        public static class ListBean {

            /**
             * Null until set; callers must handle a missing list as well as an empty one.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                private int id;
                private String debt_date;
                private String debt_price;
                /**
                 * Wraps one int; null when unset, so getDeal_status().getValue() needs a null
                 * check first.
                 */
                private DealStatusBean deal_status;
                private InvalidBean invalid;
                /**
                 * Starts false for each new record; setSelect changes it on this object alone, so
                 * the mark lasts only as long as this instance and is gone if the list is
                 * replaced.
                 */
                private boolean select;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getDebt_date() {
                    return debt_date;
                }

                public void setDebt_date(String debt_date) {
                    this.debt_date = debt_date;
                }

                public String getDebt_price() {
                    return debt_price;
                }

                public void setDebt_price(String debt_price) {
                    this.debt_price = debt_price;
                }

                public DealStatusBean getDeal_status() {
                    return deal_status;
                }

                public void setDeal_status(DealStatusBean deal_status) {
                    this.deal_status = deal_status;
                }

                public InvalidBean getInvalid() {
                    return invalid;
                }

                public void setInvalid(InvalidBean invalid) {
                    this.invalid = invalid;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                /**
                 * Separate from InvalidBean despite holding the same single int, so the two values
                 * cannot be mixed up by type.
                 */
                public static class DealStatusBean {

                    private int value;

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }

                public static class InvalidBean {

                    private int value;

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }
            }
        }
    }
}
