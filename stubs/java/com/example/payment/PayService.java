/*
 * Stand-in for the payment service, which can't be had here (no payment SDK or account): it takes
 * no money and answers that the order was not paid. Only test code may switch it to paid.
 */
package com.example.payment;

public class PayService {
    /** The payment went through. */
    public static final int PAID = 1;
    /** The payment was not completed; the order stays unpaid. */
    public static final int UNPAID = 0;

    private static boolean paidForTests;

    /** Asks to pay the amount for the order number: always UNPAID here, unless a test switched it. */
    public static int pay(String orderNo, String amount) {
        return paidForTests ? PAID : UNPAID;
    }

    /** For tests only: makes pay() answer PAID (true) or UNPAID (false). */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }
}
