/*
 * Holds an order-status reply, made of an error block and a list of orders, both modelled as inner
 * classes with plain getters and setters. The only logic is in Orders.getLstReceiptNos, which
 * turns the comma-separated ReceiptNos string into a list each time it is called. ErrorInfo and
 * Orders are non-static inner classes, so each instance belongs to an enclosing
 * OrdersStatusResponse and outside code creates one as response.new Orders().
 */
package international.softec.saaed.dtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrdersStatusResponse {
    ErrorInfo ErrorInfo;

    List<Orders> Orders;

    public ErrorInfo getErrorInfo() {
        return ErrorInfo;
    }

    public List<Orders> getOrders() {
        return Orders;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        ErrorInfo = errorInfo;
    }

    public void setOrders(List<Orders> orders) {
        Orders = orders;
    }

    public class ErrorInfo {
        String Caption;
        String ErrorArabicDesc;
        /**
         * ErrorCode is a primitive int, so it reads as 0 when it is never set.
         */
        int ErrorCode;
        String ErrorEnglishDesc;
        String Exception;
        String StackTrace;

        public String getCaption() {
            return Caption;
        }

        public String getErrorArabicDesc() {
            return ErrorArabicDesc;
        }

        public int getErrorCode() {
            return ErrorCode;
        }

        public String getErrorEnglishDesc() {
            return ErrorEnglishDesc;
        }

        public String getException() {
            return Exception;
        }

        public String getStackTrace() {
            return StackTrace;
        }

        public void setCaption(String caption) {
            Caption = caption;
        }

        public void setErrorArabicDesc(String errorArabicDesc) {
            ErrorArabicDesc = errorArabicDesc;
        }

        public void setErrorCode(int errorCode) {
            ErrorCode = errorCode;
        }

        public void setErrorEnglishDesc(String errorEnglishDesc) {
            ErrorEnglishDesc = errorEnglishDesc;
        }

        public void setException(String exception) {
            Exception = exception;
        }

        public void setStackTrace(String stackTrace) {
            StackTrace = stackTrace;
        }
    }

    /**
     * ReceiptNos holds the raw receipt string that getLstReceiptNos splits.
     */
    public class Orders {
        int Amount;
        String OrderDate;
        long OrderID;
        String Status;
        String Type;
        String ReceiptNos;
        private List<String> lstReceiptNos;

        public int getAmount() {
            return Amount;
        }

        /**
         * The result depends only on ReceiptNos, and it returns null rather than an empty list
         * when that string is null or empty. With a comma present, the string is split without
         * trimming: "12, 34" gives ["12", " 34"], and String.split drops trailing empty pieces, so
         * "12," gives ["12"]. That list comes from Arrays.asList and cannot grow or shrink.
         * Without a comma, the method returns a new one-element ArrayList and also stores it in
         * lstReceiptNos.
         */
        public List<String> getLstReceiptNos() {
            if (null == ReceiptNos || ReceiptNos.isEmpty())
                return null;
            if(ReceiptNos.contains(","))
                return Arrays.asList(ReceiptNos.split(","));
            else{
                lstReceiptNos=new ArrayList<>();
                lstReceiptNos.add(ReceiptNos);
                return lstReceiptNos;
            }
        }

        public String getOrderDate() {
            return OrderDate;
        }

        public long getOrderID() {
            return OrderID;
        }

        public String getStatus() {
            return Status;
        }

        public String getType() {
            return Type;
        }

        public void setAmount(int amount) {
            Amount = amount;
        }

        public void setLstReceiptNos(List<String> lstReceiptNos) {
            this.lstReceiptNos = lstReceiptNos;
        }

        public void setOrderDate(String orderDate) {
            OrderDate = orderDate;
        }

        public void setOrderID(long orderID) {
            OrderID = orderID;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setType(String type) {
            Type = type;
        }
    }
}
