/*
 * Checks how ResponseStatusHelper reads a status answer: with no answer, with missing keys or
 * objects, and with an empty request list. Every nested object is always built, so the getters can
 * be chained without null checks. Only the values inside differ: a missing string key reads as "",
 * while a missing or null object leaves its fields null.
 */
package com.lorlalor.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlalor.provider.api.ResponseStatusHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseStatusHelperTest {

    @Test
    public void noAnswerLeavesEveryValueNullButEveryObjectThere() {
        // A null answer still builds requests, request, user info and payment info, so each
        // chained getter below returns null instead of throwing.
        ResponseStatusHelper status = new ResponseStatusHelper(null);
        assertNull(status.getAccount_status());
        assertNull(status.requests.getRequestId());
        assertNull(status.requests.request.getStatus());
        // The full name joins first and last name with a space and writes each missing part as the
        // text "null", giving "null null".
        assertEquals("null null", status.requests.request.getUserInfo().getFullName());
        assertNull(status.requests.request.getPaymentInfo().getTotal());
    }

    @Test
    public void missingKeysReadEmptyAndMissingObjectsReadNull() throws JSONException {
        // The request has no service_type key and a null payment, a user with only a first name,
        // and numbers for request_id and hour.
        ResponseStatusHelper status = new ResponseStatusHelper(new JSONObject(
                "{\"account_status\":\"approved\",\"requests\":[{\"request_id\":7,\"request\":{\"status\":\"ARRIVED\",\"payment\":null,"
                        + "\"user\":{\"first_name\":\"Maria\"},\"service_type_hour_price\":{\"hour\":1.5}}}]}"));
        assertEquals("approved", status.getAccount_status());
        // service_status is absent from the answer, yet it reads "" and not null, unlike the
        // values of missing objects below.
        assertEquals("", status.getService_status());
        // The numeric request_id 7 comes back as the string "7"; hour 1.5 becomes "1.5" the same
        // way.
        assertEquals("7", status.requests.getRequestId());
        assertEquals("", status.requests.getTimeLeftToRespond());
        assertEquals("ARRIVED", status.requests.request.getStatus());
        assertEquals("", status.requests.request.getOtp());
        // A missing last name reads "", so the space is kept: "Maria ".
        assertEquals("Maria ", status.requests.request.getUserInfo().getFullName());
        assertEquals("1.5", status.requests.request.getServiceTypeHourPrice().getHour());
        assertNull(status.requests.request.getPaymentInfo().getTotal());
        assertNull(status.requests.request.getServiceType().getName());
    }

    @Test
    public void noRequestsLeaveTheRequestEmpty() throws JSONException {
        // An empty requests array gives no first request to read, so every request value stays
        // null, as with no answer.
        ResponseStatusHelper status = new ResponseStatusHelper(new JSONObject("{\"requests\":[]}"));
        assertNull(status.requests.getRequestId());
        assertNull(status.requests.request.getUserInfo().getRating());
    }
}
