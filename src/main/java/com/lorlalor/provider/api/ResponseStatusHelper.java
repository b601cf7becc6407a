/*
 * Turns one JSON response into a tree of wrappers: top-level status strings, the first entry of
 * the "requests" array, its nested "request" object, and that object's "user", "service_type",
 * "service_type_hour_price" and "payment" members. Each constructor copies fields with optString
 * and passes the nested JSONObject it found to the next wrapper, so data flows downward from
 * ResponseStatusHelper through Requests and Request to the four leaf classes. Every lookup has its
 * own try with an empty catch, and nested wrappers are created outside those tries, so a missing
 * level never stops construction; it only leaves deeper strings null. All values stay as strings.
 */
package com.lorlalor.provider.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one parsed response and has no setters, so a caller that receives a new response builds a
 * new instance instead of updating this one.
 */
public class ResponseStatusHelper {

    /**
     * Null when responseObject is null, because optString is then called on null and the
     * NullPointerException is swallowed; an empty string when the object exists but lacks the key.
     */
    private String account_status, service_status, enought_money_to_accept_request;
    /**
     * Raw "requests" array as received; null when the key is absent or holds a non-array value,
     * because optJSONArray returns null in those cases instead of throwing.
     */
    public JSONArray requestsArray;
    /**
     * Never null once the constructor returns, because it is created unconditionally; check its
     * string fields, not this reference, to tell whether a request was present.
     */
    public Requests requests;

    /**
     * Tolerates a null argument: optString never throws on a real object, so these catches only
     * take effect when responseObject is null, and then every field stays null and requests is
     * built from a null array.
     */
    public ResponseStatusHelper(JSONObject responseObject) {
        try {
            // account_status and service_status are copied as text; nothing here compares them
            // against expected values.
            account_status = responseObject.optString("account_status");
        } catch (Exception e) {

        }
        try {
            service_status = responseObject.optString("service_status");
        } catch (Exception e) {
        }
        try {
            enought_money_to_accept_request = responseObject.optString("enought_money_to_accept_request");
        } catch (Exception e) {

        }
        try {
            requestsArray = responseObject.optJSONArray("requests");
        } catch (Exception e) {

        }
        // Runs outside any try and after requestsArray is set, because Requests reads from that
        // array; Requests handles a null or empty array itself, so this cannot fail. Example: a
        // body of {"account_status":"active"} leaves requestsArray null, and requests.getId() then
        // returns null.
        requests = new Requests(requestsArray);
    }

    public String getAccount_status() {
        return account_status;
    }

    public String getService_status() {
        return service_status;
    }

    public String getEnought_money_to_accept_request() {
        return enought_money_to_accept_request;
    }


    /**
     * Wraps only the first element of the requests array; any further elements are ignored, so a
     * caller needing them must read requestsArray directly. Being non-static, it needs an
     * enclosing ResponseStatusHelper, which the outer constructor supplies.
     */
    public class Requests {
        private String id, requestId, providerId, status, timeLeftToRespond;
        /**
         * mainObject is element 0 of the array and requestObject its "request" member; both stay
         * null when their lookups fail.
         */
        private JSONObject requestObject, mainObject;

        /**
         * Always set by the constructor, even when requestObject is null, so callers can chain
         * request.getUserInfo() without a null check on request itself.
         */
        public Request request;

        /**
         * Two failure paths end the same way: a null array makes getJSONObject(0) throw
         * NullPointerException, and an empty array or a non-object at index 0 makes it throw
         * JSONException. Both are caught, mainObject stays null, and each later optString on it
         * throws and is caught too, leaving every string field null.
         */
        public Requests(JSONArray requestsJsonArray) {
            try {
                // getJSONObject, unlike optString, throws instead of returning a default, which is
                // why the null and empty cases above land in the catch.
                mainObject = requestsJsonArray.getJSONObject(0);
            } catch (Exception e) {

            }

            try {
                // Fields of the array entry itself; request_id here and the nested request's own
                // id are stored separately and never compared.
                id = mainObject.optString("id");
            } catch (Exception e) {
            }
            try {
                requestId = mainObject.optString("request_id");
            } catch (Exception e) {
            }
            try {
                providerId = mainObject.optString("provider_id");
            } catch (Exception e) {
            }
            try {
                status = mainObject.optString("status");
            } catch (Exception e) {
            }
            try {
                timeLeftToRespond = mainObject.optString("time_left_to_respond");
            } catch (Exception e) {
            }
            try {
                // Uses getJSONObject, so a missing "request" key or a non-object value leaves
                // requestObject null rather than an empty object, and Request then reads nothing
                // from it.
                requestObject = mainObject.getJSONObject("request");
            } catch (Exception e) {
            }

            // Must follow the assignment of requestObject; it sits outside any try, and Request's
            // constructor swallows its own errors, so a Request is always created.
            request = new Request(requestObject);
        }

        public String getId() {
            return id;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getStatus() {
            return status;
        }

        public String getTimeLeftToRespond() {
            return timeLeftToRespond;
        }


        /**
         * Returns the same JSONObject that Request was built from, useful for members Request does
         * not copy.
         */
        public JSONObject getRequestObject() {
            return requestObject;
        }

        public JSONObject getMainObject() {
            return mainObject;
        }

        public Request getRequest() {
            return request;
        }


    }

    /**
     * Flattens the nested "request" object into string fields plus four wrappers for its
     * sub-objects. A null argument leaves every string null and builds each wrapper from null, so
     * getters down the chain return null instead of throwing.
     */
    public class Request {

        /**
         * Values are copied as text even when the JSON holds numbers: a numeric s_latitude of 12.5
         * is stored as "12.5", and a missing key gives "" rather than null.
         */
        private String id, booking_id, user_id, provider_id, current_provider_id, service_type_id, service_hourprice_id, notes;
        private String before_image, before_comment;
        private String after_image, after_comment;
        private String status, cancelled_by, payment_mode, paid;
        private String distance, s_address, s_latitude, s_longitude;
        private String d_address, d_latitude, d_longitude, otp;
        private String assigned_at, schedule_at, started_at, finished_at;
        private String user_rated, provider_rated, use_wallet;
        private String usedTime;

        /**
         * Raw sub-objects taken with getJSONObject, so each is null when its key is missing or not
         * an object; the public wrappers below are built from these.
         */
        private JSONObject user, payment, service_type, service_type_hour_price;
        /**
         * Public and also reachable through getters; none is null after construction, though their
         * strings may be.
         */
        public User userInfo;
        public ServiceType serviceType;
        public ServiceTypeHourPrice serviceTypeHourPrice ;
        public PaymentInfo paymentInfo;
        /**
         * Read from the "massage_duration" key and kept as raw text with no unit conversion.
         */
        private String massageDuration;

        /**
         * Each lookup is wrapped separately; with a non-null argument the catches stay idle, and
         * with null every one of them fires, giving a Request whose strings are all null.
         */
        public Request(JSONObject requestJsonObject) {

         try {
             id = requestJsonObject.optString("id");
         } catch (Exception e){}
            try {
                booking_id = requestJsonObject.optString("booking_id");
            } catch (Exception e){}
            try {
                user_id = requestJsonObject.optString("user_id");
            } catch (Exception e){}
            try {
                provider_id = requestJsonObject.optString("provider_id");
            } catch (Exception e){}
            try {
                current_provider_id = requestJsonObject.optString("current_provider_id");
            } catch (Exception e){}
            try {
                service_type_id =  requestJsonObject.optString("service_type_id");
            } catch (Exception e) {}
            try {
                service_hourprice_id = requestJsonObject.optString("service_hourprice_id");
            } catch (Exception e){}
            try {
                notes = requestJsonObject.optString("notes");
            } catch (Exception e) {}
            try {
                before_image =  requestJsonObject.optString("before_image");
            } catch (Exception e)  {}
            try {
                before_comment =  requestJsonObject.optString("before_comment");
            } catch (Exception e) {}
            try {
                after_image =  requestJsonObject.optString("after_image");
            } catch (Exception e) {}
            try {
                after_comment =  requestJsonObject.optString("after_comment");
            } catch (Exception e) {}
            try {
                status =  requestJsonObject.optString("status");
            } catch (Exception e)      {}
            try {
                cancelled_by =  requestJsonObject.optString("cancelled_by");
            } catch (Exception e)  {}
            try {
                payment_mode =  requestJsonObject.optString("payment_mode");
            } catch (Exception e)  {}
            try {
                paid = requestJsonObject.optString("paid");
            } catch (Exception e) {  }
            try {
                distance =  requestJsonObject.optString("distance");
            } catch (Exception e) {  }
            try {
                s_address = requestJsonObject.optString("s_address");
            } catch (Exception e) {  }
            try {
                s_latitude =  requestJsonObject.optString("s_latitude");
            } catch (Exception e)  {}
            try {
                s_longitude = requestJsonObject.optString("s_longitude");
            } catch (Exception e) {   }
            try {
                d_address = requestJsonObject.optString("d_address");
            } catch (Exception e) {   }
            try {
                d_latitude =  requestJsonObject.optString("d_latitude");
            } catch (Exception e) {   }
            try {
                d_longitude =requestJsonObject.optString("d_longitude");
            } catch (Exception e) {    }
            try {
                otp = requestJsonObject.optString("otp");
            } catch (Exception e) {   }
            try {
                assigned_at =  requestJsonObject.optString("assigned_at");
            } catch (Exception e) {   }
            try {
                schedule_at = requestJsonObject.optString("schedule_at");
            } catch (Exception e) {   }
            try {
                started_at =requestJsonObject.optString("started_at");
            } catch (Exception e) {    }
            try {
                finished_at = requestJsonObject.optString("finished_at");
            } catch (Exception e) {   }
            try {
                user_rated =requestJsonObject.optString("user_rated");
            } catch (Exception e) {    }
            try {
                provider_rated =requestJsonObject.optString("provider_rated");
            } catch (Exception e){}
            try {
                use_wallet = requestJsonObject.optString("use_wallet");
            } catch (Exception e) {   }
            try {
                // The JSON key is "used_time" while the field and getter use usedTime; renaming
                // either side must keep this mapping.
                usedTime = requestJsonObject.optString("used_time");
            } catch (Exception e) {   }
            try { massageDuration = requestJsonObject.optString("massage_duration");
            } catch (Exception e) {   }
            try {
                // The four sub-object reads must come before the wrapper construction below, since
                // the wrappers are built from these fields.
                user = requestJsonObject.getJSONObject("user");
            } catch (Exception e){}
            try {
                payment = requestJsonObject.getJSONObject("payment");
            } catch (Exception e) {   }
            try {
                service_type = requestJsonObject.getJSONObject("service_type");
            } catch (Exception e) {   }
            try {
                service_type_hour_price = requestJsonObject.getJSONObject("service_type_hour_price");
            } catch (Exception e){}

            // Built unconditionally, so a request without, for example, a "payment" member still
            // yields a PaymentInfo whose getters all return null.
            userInfo = new User(user);
            serviceType = new ServiceType(service_type);
            serviceTypeHourPrice = new ServiceTypeHourPrice(service_type_hour_price) ;
            paymentInfo  = new PaymentInfo(payment) ;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public String getId() {
            return id;
        }

        public String getBooking_id() {
            return booking_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getProvider_id() {
            return provider_id;
        }

        public String getCurrent_provider_id() {
            return current_provider_id;
        }

        public String getService_type_id() {
            return service_type_id;
        }

        public String getService_hourprice_id() {
            return service_hourprice_id;
        }

        public String getNotes() {
            return notes;
        }

        public String getBefore_image() {
            return before_image;
        }

        public String getBefore_comment() {
            return before_comment;
        }

        public String getAfter_image() {
            return after_image;
        }

        public String getAfter_comment() {
            return after_comment;
        }

        public String getStatus() {
            return status;
        }

        public String getCancelled_by() {
            return cancelled_by;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public String getPaid() {
            return paid;
        }

        public String getDistance() {
            return distance;
        }

        public String getS_address() {
            return s_address;
        }

        public String getS_latitude() {
            return s_latitude;
        }

        public String getS_longitude() {
            return s_longitude;
        }

        public String getD_address() {
            return d_address;
        }

        public String getD_latitude() {
            return d_latitude;
        }

        public String getD_longitude() {
            return d_longitude;
        }

        public String getOtp() {
            return otp;
        }

        public String getAssigned_at() {
            return assigned_at;
        }

        public String getSchedule_at() {
            return schedule_at;
        }

        public String getStarted_at() {
            return started_at;
        }

        public String getFinished_at() {
            return finished_at;
        }

        public String getUser_rated() {
            return user_rated;
        }

        public String getProvider_rated() {
            return provider_rated;
        }

        public String getUse_wallet() {
            return use_wallet;
        }


        /**
         * Returns the raw user JSON, which may be null, whereas getUserInfo never returns null.
         */
        public JSONObject getUser() {
            return user;
        }

        public JSONObject getPayment() {
            return payment;
        }

        public JSONObject getService_type() {
            return service_type;
        }

        public JSONObject getService_type_hour_price() {
            return service_type_hour_price;
        }

        public User getUserInfo() {
            return userInfo;
        }

        public ServiceType getServiceType() {
            return serviceType;
        }

        public ServiceTypeHourPrice getServiceTypeHourPrice() {
            return serviceTypeHourPrice;
        }

        public PaymentInfo getPaymentInfo() {
            return paymentInfo;
        }

        public String getMassageDuration()  {
            return massageDuration ;
        }
    }


    /**
     * Copies the request's "user" object into strings; given null, every optString call throws and
     * is caught, so all fields stay null.
     */
    public class User {
        private String id, first_name, last_name, payment_mode;
        private String email, gender, picture;

        private String device_token, device_id, device_type, login_by, social_unique_id;
        private String mobile, latitude, longitude;
        private String stripe_cust_id, wallet_balance;
        /**
         * rating, rating_count and the wallet balance above are raw text; convert before
         * comparing, since as strings "10" sorts before "9".
         */
        private String rating, rating_count, otp, id_card, id_status, email_status, status;

        private String activation_key;

        /**
         * Fields are read independently, so with a real object a missing key affects only its own
         * field, which becomes an empty string.
         */
        public User(JSONObject userObj) {
            try {
                id = userObj.optString("id");
            } catch (Exception e){}

            try {
                first_name = userObj.optString("first_name");
            } catch (Exception e) {
            }

            try {
                last_name = userObj.optString("last_name");
            } catch (Exception e) {
            }

            try {
                payment_mode = userObj.optString("payment_mode");
            } catch (Exception e) {
            }

            try {
                email = userObj.optString("email");
            } catch (Exception e) {
            }

            try {
                gender = userObj.optString("gender");
            } catch (Exception e) {
            }

            try {
                picture = userObj.optString("picture");
            } catch (Exception e) {
            }
            try {
                device_token = userObj.optString("device_token");
            } catch (Exception e){}

            try {
                device_id = userObj.optString("device_id");
            } catch (Exception e){}

            try {
                device_type = userObj.optString("device_type");
            } catch (Exception e) {
            }
            try {
                login_by = userObj.optString("login_by");
            } catch (Exception e){}

            try {
                social_unique_id = userObj.optString("social_unique_id");
            } catch (Exception e) {
            }

            try {
                mobile = userObj.optString("mobile");
            } catch (Exception e) {
            }

            try {
                latitude = userObj.optString("latitude");
            } catch (Exception e) {
            }

            try {
                longitude = userObj.optString("longitude");
            } catch (Exception e) {
            }


            try {
                stripe_cust_id = userObj.optString("stripe_cust_id");
            } catch (Exception e) {
            }

            try {
                wallet_balance = userObj.optString("wallet_balance");
            } catch (Exception e) {
            }


            try {
                rating = userObj.optString("rating");
            } catch (Exception e) {
            }

            try {
                rating_count = userObj.optString("rating_count");
            } catch (Exception e) {
            }

            try {
                otp = userObj.optString("otp");
            } catch (Exception e) {
            }


            try {
                id_card = userObj.optString("id_card");
            } catch (Exception e) {
            }

            try {
                id_status = userObj.optString("id_status");
            } catch (Exception e) {
            }


            try {
                email_status = userObj.optString("email_status");
            } catch (Exception e) {
            }


            try {
                status = userObj.optString("status");
            } catch (Exception e) {
            }

            try {
                activation_key = userObj.optString("activation_key");
            } catch (Exception e) {
            }

        }

        public String getId() {
            return id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        public String getPicture() {
            return picture;
        }

        /**
         * Joins the two names with one space and no trimming: first "X" and last "Y" give "X Y",
         * both keys missing give " ", and a User built from null gives "null null" because string
         * concatenation prints null references.
         */
        public String getFullName()
        {
            return first_name + " " + last_name;
        }




        public String getDevice_token() {
            return device_token;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_type() {
            return device_type;
        }

        public String getLogin_by() {
            return login_by;
        }

        public String getSocial_unique_id() {
            return social_unique_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getStripe_cust_id() {
            return stripe_cust_id;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }

        public String getRating() {
            return rating;
        }

        public String getRating_count() {
            return rating_count;
        }

        public String getOtp() {
            return otp;
        }

        public String getId_card() {
            return id_card;
        }

        public String getId_status() {
            return id_status;
        }

        public String getEmail_status() {
            return email_status;
        }

        public String getStatus() {
            return status;
        }

        public String getActivation_key() {
            return activation_key;
        }

    }
    /**
     * Wraps the request's "service_type" object; the constructor is package-private, so code
     * outside com.lorlalor.provider.api cannot build one directly and gets it from Request.
     */
    public class ServiceType {

        private String id, name, provider_name;
        /**
         * fixed and price are kept as the server's text; callers must parse them before any
         * arithmetic, and an empty string means the key was missing.
         */
        private String image, fixed, price, description, status;

        ServiceType(JSONObject serviceTypeJsonObject) {

            try {
                id = serviceTypeJsonObject.optString("id");
            } catch (Exception e) {
            }

            try {
                name = serviceTypeJsonObject.optString("name");
            } catch (Exception e) {
            }

            try {
                provider_name = serviceTypeJsonObject.optString("provider_name");
            } catch (Exception e) {
            }
            try {
                image = serviceTypeJsonObject.optString("image");
            } catch (Exception e) {
            }

            try {
                fixed = serviceTypeJsonObject.optString("fixed");
            } catch (Exception e) {
            }

            try {
                price = serviceTypeJsonObject.optString("price");
            } catch (Exception e) {
            }
            try {
                description = serviceTypeJsonObject.optString("description");
            } catch (Exception e) {
            }

            try {
                status = serviceTypeJsonObject.optString("status");
            } catch (Exception e) {
            }
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProvider_name() {
            return provider_name;
        }

        public String getImage() {
            return image;
        }

        public String getFixed() {
            return fixed;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public String getStatus() {
            return status;
        }
    }
    /**
     * Wraps "service_type_hour_price"; like ServiceType, its constructor is package-private and
     * tolerates a null argument by leaving every field null.
     */
    public class ServiceTypeHourPrice {
        /**
         * hour and price come from the same object; nothing here checks that service_type_id
         * matches the parent ServiceType's id.
         */
        private String id, service_type_id, hour, price;
        private String created_at, updated_at;



        ServiceTypeHourPrice(JSONObject serviceTypeHourPriceJsonObject) {


            try {
                id = serviceTypeHourPriceJsonObject.optString("id");
            } catch (Exception e) {
            }

            try {
                service_type_id = serviceTypeHourPriceJsonObject.optString("service_type_id");
            } catch (Exception e) {
            }

            try {
                hour = serviceTypeHourPriceJsonObject.optString("hour");
            } catch (Exception e) {
            }
            try {
                price = serviceTypeHourPriceJsonObject.optString("price");
            } catch (Exception e) {
            }
            try {
                created_at = serviceTypeHourPriceJsonObject.optString("created_at");
            } catch (Exception e) {
            }
            try {
                updated_at = serviceTypeHourPriceJsonObject.optString("updated_at");
            } catch (Exception e)  {

            }
        }

        public String getId() {
            return id;
        }

        public String getService_type_id() {
            return service_type_id;
        }

        public String getHour() {
            return hour;
        }

        public String getPrice() {
            return price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }

    /**
     * Wraps the request's "payment" object; it is built from null when that member is missing, and
     * then every getter returns null.
     */
    public class PaymentInfo {
        private String id, requestId, promocodeId, paymentId, paymentMode, fixed, distance, commision, timePrice;
        /**
         * Money amounts such as tax and total arrive as text; no sum is computed or checked here.
         */
        private String discount, tax, wallet, total;

        PaymentInfo(JSONObject paymentMainObj) {

            try {
                id = paymentMainObj.optString("id");
            } catch (Exception e) {
            }

            try {
                // Keys here are matched exactly as written, in camelCase such as "requestId" and
                // "timePrice"; a key with any other spelling counts as missing and gives an empty
                // string.
                requestId = paymentMainObj.optString("requestId");
            } catch (Exception e) {
            }

            try {
                promocodeId = paymentMainObj.optString("promocodeId");
            } catch (Exception e) {
            }

            try {
                paymentId = paymentMainObj.optString("paymentId");
            } catch (Exception e) {
            }

            try {
                paymentMode = paymentMainObj.optString("paymentMode");
            } catch (Exception e) {
            }
            try {
                fixed = paymentMainObj.optString("fixed");
            } catch (Exception e) {
            }
            try {
                distance = paymentMainObj.optString("distance");
            } catch (Exception e) {
            }

            try {
                commision = paymentMainObj.optString("commision");
            } catch (Exception e) {
            }

            try {
                timePrice = paymentMainObj.optString("timePrice");
            } catch (Exception e) {
            }

            try {
                discount = paymentMainObj.optString("discount");
            } catch (Exception e) {
            }

            try {
                tax = paymentMainObj.optString("tax");
            } catch (Exception e) {
            }

            try {
                wallet = paymentMainObj.optString("wallet");
            } catch (Exception e) {
            }
            try {
                total = paymentMainObj.optString("total");
            } catch (Exception e) {
            }
        }

        public String getId() {
            return id;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getPromocodeId() {
            return promocodeId;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getFixed() {
            return fixed;
        }

        public String getDistance() {
            return distance;
        }

        public String getCommision() {
            return commision;
        }

        public String getTimePrice() {
            return timePrice;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTax() {
            return tax;
        }

        public String getWallet() {
            return wallet;
        }

        public String getTotal() {
            return total;
        }


    }
}
