package com.valtetor.slzd.bean.order;

import com.valtetor.slzd.bean.JpshOrderPay;

/** Order cancel push: the JpshOrderPay client and order plus the reason. */
public class JpshOrderCancel {

    private DataBean data;
    private String sound;

    public DataBean getData() {
        return data;
    }

    public String getSound() {
        return sound;
    }

    public static class DataBean extends JpshOrderPay.DataBean {

        private String reason;

        public String getReason() {
            return reason;
        }
    }
}
