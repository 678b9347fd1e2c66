/*
 * Stand-in for the payment service, which can't be had here (no payment SDK or account): it takes
 * no money and always answers that the order was not paid.
 */
package com.example.payment;

public class PayService {
    /** The payment went through. */
    public static final int PAID = 1;
    /** The payment was not completed; the order stays unpaid. */
    public static final int UNPAID = 0;

    /** Asks to pay the amount for the order number: always UNPAID here. */
    public static int pay(String orderNo, String amount) {
        return UNPAID;
    }
}
