/*
 * Describes one payment-code kind by id, name and icon, with the member's uploaded code nested as
 * a separate object. The nested object must be null-checked before reading its image or status,
 * because it is absent until a code is uploaded.
 */
package com.ixtania.bean;

/**
 * 收款码种类，以及会员已上传的收款码(没有上传时 memberWithdrawQRCode 为 null)
 */
public class MyMoneyCodeData {
    private String id;// 收款码种类ID
    private String name;
    private String icon;
    /**
     * The only link between a kind and its upload; a new upload replaces the whole nested object
     * through the setter.
     */
    private MemberWithdrawQRCodeDTO memberWithdrawQRCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public MemberWithdrawQRCodeDTO getMemberWithdrawQRCode() {
        return memberWithdrawQRCode;
    }

    public void setMemberWithdrawQRCode(MemberWithdrawQRCodeDTO memberWithdrawQRCode) {
        this.memberWithdrawQRCode = memberWithdrawQRCode;
    }

    /**
     * 已上传的收款码。status："0" 审核中，"1" 通过，"2" 未通过
     */
    public static class MemberWithdrawQRCodeDTO {
        /**
         * The uploaded code's own id, distinct from the outer kind id.
         */
        private String id;
        private String qrCode;// 收款码图片地址
        /**
         * Compared as a string, so "1" and the number 1 are different values. An unset field is
         * null and matches none of the status values.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
