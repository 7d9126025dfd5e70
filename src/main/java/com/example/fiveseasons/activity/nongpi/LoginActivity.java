/*
 * Declares an empty LoginActivity class with no fields or methods.
 */
package com.example.fiveseasons.activity.nongpi;

public class LoginActivity {
}
