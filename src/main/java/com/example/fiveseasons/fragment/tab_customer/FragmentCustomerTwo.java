/*
 * Empty class with no fields, methods or behavior.
 */
package com.example.fiveseasons.fragment.tab_customer;

public class FragmentCustomerTwo {
}
