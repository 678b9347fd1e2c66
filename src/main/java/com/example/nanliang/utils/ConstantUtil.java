/*
 * Groups shared constants (day and relative-date labels, an RSA key pair, result codes and icon
 * codes), all referenced statically.
 */
package com.example.nanliang.utils;

public class ConstantUtil {
    public static final String AFTER_TOMORROW = "\u540e\u5929";
    public static final String BEFORE_YESTERDAY = "\u524d\u5929";
    public static final String FRIDAY = "\u661f\u671f\u4e94";
    public static final String MONDAY = "\u661f\u671f\u4e00";
    /**
     * RSA key pair stored as plain strings, paired by name.
     */
    public static final String PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCtR9N0NtO+gCRLe59iJIAKH/SmH9KRC7tEfr1FtrUTmu46VLSzr49ZGyb1j6jOyD93TI8nzhmHRXeWV6Blx1rGHrWZM/QEDYTD/Yyw2g7AsIFAbjW+SLG1IspDiUfcxXfidBPClJzD1Ewm9yJQxx6Kt13A8s08jBbPkwYLiEQFpwIDAQAB";
    /**
     * Result codes are strings, so comparisons must use equals rather than ==.
     */
    public static final String RESULT_FAIL = "-1";
    public static final String RESULT_SUCCESS = "1";
    public static final String SATURDAY = "\u661f\u671f\u516d";
    public static final String SUNDAY = "\u661f\u671f\u65e5";
    /**
     * Icon codes are string values that overlap the result codes (WHITE_ICON and RESULT_SUCCESS
     * are both "1"), so context must tell them apart.
     */
    public static final String TAN_ICON = "2";
    public static final String THURSDAY = "\u661f\u671f\u56db";
    public static final String TODAY = "\u4eca\u5929";
    public static final String TOMORROW = "\u660e\u5929";
    public static final String TUESDAY = "\u661f\u671f\u4e8c";
    public static final String WEDNESDAY = "\u661f\u671f\u4e09";
    public static final String WHITE_ICON = "1";
    public static final String YESTERDAY = "\u6628\u5929";
}
