/*
 * Holds a status-and-message wrapper around one record of print and order codes, with only getters
 * and setters. DataBean carries identifiers, a success flag, a reason, a result code, a print
 * template string and an OrderBean of origin, destination, package and sorting codes. Every value
 * is stored as given and returned unchanged, so any checks on Success or ResultCode fall to the
 * caller.
 */
package com.valtetor.slzd.bean.order;

public class PrintExpress {

    private DataBean data;
    private String msg;
    private boolean status;
    private int code;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {

        /**
         * Field names start with capitals, but JavaBeans derives property names from the getters.
         * So getOrder yields order while the field is Order, whereas getEBusinessID keeps
         * EBusinessID because its first two letters are capitals.
         */
        private String EBusinessID;
        private OrderBean Order;
        private String PrintTemplate;
        private String UniquerRequestNumber;
        /**
         * Success is a primitive boolean, so an unset value reads false, the same as an explicit
         * failure.
         */
        private boolean Success;
        private String Reason;
        /**
         * ResultCode is text, not a number, unlike the int code on the outer wrapper.
         */
        private String ResultCode;

        public OrderBean getOrder() {
            return Order;
        }

        public void setOrder(OrderBean order) {
            // No this. is needed because the parameter order and the field Order differ in case,
            // and Java names are case-sensitive.
            Order = order;
        }

        public String getPrintTemplate() {
            return PrintTemplate;
        }

        public void setPrintTemplate(String printTemplate) {
            PrintTemplate = printTemplate;
        }

        public String getEBusinessID() {
            return EBusinessID;
        }

        public void setEBusinessID(String EBusinessID) {
            // Here the parameter has the field's exact name, so this. is required. Without it, the
            // assignment would set the parameter to itself and the field would stay null.
            this.EBusinessID = EBusinessID;
        }

        public String getUniquerRequestNumber() {
            return UniquerRequestNumber;
        }

        public void setUniquerRequestNumber(String UniquerRequestNumber) {
            this.UniquerRequestNumber = UniquerRequestNumber;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean Success) {
            this.Success = Success;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public String getResultCode() {
            return ResultCode;
        }

        public void setResultCode(String ResultCode) {
            this.ResultCode = ResultCode;
        }

        /**
         * Static and nested inside DataBean, so it is referenced as DataBean.OrderBean and needs
         * no enclosing instance.
         */
        public static class OrderBean {

            /**
             * All thirteen fields are Strings and null until set. Nothing ties the codes to the
             * names, such as OriginCode to OriginName.
             */
            private String LogisticCode;
            private String ShipperCode;
            private String OrderCode;
            private String OriginCode;
            private String DestinatioCode;
            private String PackageCode;
            private String KDNOrderCode;
            private String SortingCode;
            private String OriginName;
            private String DestinatioName;
            private String MarkDestination;
            private String PackageName;
            private String DestinationAllocationCentre;

            public String getOriginName() {
                return OriginName;
            }

            public void setOriginName(String originName) {
                OriginName = originName;
            }

            public String getDestinatioName() {
                return DestinatioName;
            }

            public void setDestinatioName(String destinatioName) {
                DestinatioName = destinatioName;
            }

            public String getSortingCode() {
                return SortingCode;
            }

            public void setSortingCode(String sortingCode) {
                SortingCode = sortingCode;
            }

            public String getPackageCode() {
                return PackageCode;
            }

            public void setPackageCode(String packageCode) {
                PackageCode = packageCode;
            }

            public String getDestinationAllocationCentre() {
                return DestinationAllocationCentre;
            }

            public void setDestinationAllocationCentre(String destinationAllocationCentre) {
                DestinationAllocationCentre = destinationAllocationCentre;
            }

            public String getPackageName() {
                return PackageName;
            }

            public void setPackageName(String packageName) {
                PackageName = packageName;
            }

            public String getMarkDestination() {
                return MarkDestination;
            }

            public void setMarkDestination(String markDestination) {
                MarkDestination = markDestination;
            }

            public String getLogisticCode() {
                return LogisticCode;
            }

            /**
             * The parameter shadows the field, so this. is what makes the value stick.
             * setOrderCode, setOriginCode and setKDNOrderCode rely on the same form.
             */
            public void setLogisticCode(String LogisticCode) {
                this.LogisticCode = LogisticCode;
            }

            public String getDestinatioCode() {
                return DestinatioCode;
            }

            public void setDestinatioCode(String destinatioCode) {
                DestinatioCode = destinatioCode;
            }

            public String getOrderCode() {
                return OrderCode;
            }

            public void setOrderCode(String OrderCode) {
                this.OrderCode = OrderCode;
            }

            public String getOriginCode() {
                return OriginCode;
            }

            public void setOriginCode(String OriginCode) {
                this.OriginCode = OriginCode;
            }

            /**
             * getKDNOrderCode yields the property KDNOrderCode, while getOriginCode yields
             * originCode, so code matching these by name must expect both styles.
             */
            public String getKDNOrderCode() {
                return KDNOrderCode;
            }

            public void setKDNOrderCode(String KDNOrderCode) {
                this.KDNOrderCode = KDNOrderCode;
            }
        }
    }
}
