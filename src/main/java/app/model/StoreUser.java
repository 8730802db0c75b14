/*
 * Holds the signed-in customer's contact details and the customer token with its expiry as a Realm
 * object; only email, customer id, token and expiry have getters.
 */
package app.model;

import io.realm.c1_2;

import java.util.Date;

/**
 * The signed-in customer. Stored in Realm.
 */
public class StoreUser extends c1_2 {
    public String email;
    public String customerId;
    public String customerToken;
    public Date tokenExpiry;
    public String firstName;
    public String lastName;
    public String phone;

    public String getEmail() {
        return email;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerToken() {
        return customerToken;
    }

    public Date getTokenExpiry() {
        return tokenExpiry;
    }
}
