package com.example.nanliang.holder;

/**
 * The adapter type of MyOrderActivity's unused ordermAdapter field; MyOrderActivity draws its
 * orders itself, so nothing of it is called.
 */
public class MyOrderAdapter {
}
