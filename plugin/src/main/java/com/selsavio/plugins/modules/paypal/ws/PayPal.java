/*
 * Queries the PayPal NVP API for a merchant's transactions and turns the replies into Order
 * objects. One static NVPCallerServices session is shared by every instance until resetSession
 * clears it; it is built lazily from the signature credentials, with the building instance's email
 * as subject. transactionsSearch sends a TransactionSearch for a GMT time window and keeps only
 * completed payments with a non-negative amount, as skeleton orders.
 * getOrderDetailsByTransactionID fetches one transaction and fills a full order with addresses,
 * money and line items. A reply without a success ACK becomes a PayPalImportException carrying the
 * parsed errors.
 */
package com.selsavio.plugins.modules.paypal.ws;

import com.paypal.sdk.core.nvp.NVPEncoder;
import com.paypal.sdk.exceptions.PayPalException;
import com.paypal.sdk.profiles.APIProfile;
import com.paypal.sdk.profiles.ProfileFactory;
import com.paypal.sdk.services.NVPCallerServices;
import com.selsavio.cordage.orders.Order;
import com.selsavio.cordage.orders.OrderBox;
import com.selsavio.cordage.orders.OrderItem;
import com.selsavio.cordage.util.dbtypes.DBLong;
import com.selsavio.cordage.util.dbtypes.DBMoney;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.orders.OrderAddress;
import com.selsavio.plugins.modules.paypal.PayPalAccount;
import com.selsavio.ui.createorder.OrderNumberGenerator;
import com.selsavio.util.SUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class PayPal {
    private static Logger log = Logger.getLogger(PayPal.class);
    private static Logger trace = Logger.getLogger("trace");

    /**
     * Null until doNewSession runs, and again after resetSession. call uses it directly, so a
     * session must exist before any request is sent.
     */
    @Nullable
    private static NVPCallerServices caller;

    protected final static String MODE = "live";
    private static String API_USERNAME = "YOUR_API_USERNAME";
    private static String API_PASSWORD = "YOUR_API_PASSWORD";
    private static String API_SIGNATURE = "YOUR_API_SIGNATURE";


    /**
     * Becomes the profile subject, so calls act for this account. It is read only when a new
     * session is built.
     */
    public String email;
    /**
     * Chooses the search window in getSearchIntervalInMinutes by matching the PayPalAccount
     * volume-level constants.
     */
    public int dailyOrderVolLevel;

    /**
     * Only transactions whose L_TYPE equals this, ignoring case, become orders in a search.
     */
    private static final String PAYMENT_TRANSACTION_TYPE = "Payment";

    /**
     * Replaces the shared caller with one configured with the static credentials, this instance's
     * email and MODE. Any exception is logged and swallowed, so callers cannot tell from here
     * whether setup succeeded.
     */
    public void doNewSession() {
        try {
          trace.info("Setting Paypal Caller Services..");
          caller = new NVPCallerServices();
          APIProfile profile = ProfileFactory.createSignatureAPIProfile();
          profile.setAPIUsername(API_USERNAME);
          profile.setAPIPassword(API_PASSWORD);
          profile.setSignature(API_SIGNATURE);
          profile.setSubject(email);
          profile.setEnvironment(MODE);
          caller.setAPIProfile(profile);
          trace.info("Paypal Caller Services set");
        } catch (Exception e) {
          log.error(e, e);
        }
    }

    /**
     * Builds a session only when none exists, so an existing session keeps the subject of
     * whichever instance created it.
     */
    public void createNewSessionIfNeeded() {
        if (caller == null) {
            doNewSession();
        }
    }


    /**
     * Both bounds are shifted to GMT and written with a literal Z; for example, 10:00 at UTC-05:00
     * becomes 15:00:00Z. The session is ensured right before the call.
     */
    @NotNull
    private String transactionSearchGetStringResponse(@NotNull final DateTime startDate, @NotNull final DateTime endDate) throws PayPalException {

        String strStartDate = SUtility.dateAsString("yyyy-MM-dd'T'HH:mm:ss'Z'", startDate.withZone(DateTimeZone.forID("GMT")));
        String strEndDate = SUtility.dateAsString("yyyy-MM-dd'T'HH:mm:ss'Z'", endDate.withZone(DateTimeZone.forID("GMT")));

        NVPEncoder encoder = new NVPEncoder();
        encoder.add("VERSION", "58.0");
        encoder.add("METHOD", "TransactionSearch");
        encoder.add("STARTDATE", strStartDate);
        encoder.add("ENDDATE", strEndDate);

        String ppTransactionSearchReq = encoder.encode();
        createNewSessionIfNeeded();
        return call(ppTransactionSearchReq);
    }

    /**
     * Runs one TransactionSearch over the window and returns the filtered orders. A non-success
     * reply surfaces as PayPalImportException, on which callers can test hasResultTruncatedError.
     */
    @NotNull
    public  List<Order> transactionsSearch(@NotNull final DateTime startDate, @NotNull final DateTime endDate) throws PayPalException, PayPalImportException
    {
        return parseTransactionSearchResponseToOrders(transactionSearchGetStringResponse(startDate, endDate));
    }

    /**
     * Builds each order with only an id, a date, a single one-unit item priced at the amount, and
     * a name. Amounts are always tagged USD, whatever currency the reply holds.
     */
    private List<Order> parseTransactionSearchResponseToOrders(String response) throws PayPalImportException
    {
        ArrayList<Order> orders = new ArrayList<Order>();
        PayPalNVPResponse r = new PayPalNVPResponse(response);

        if (!r.isSuccessAck()) {
            throw new PayPalImportException(r.parseErrors());
        }

        int newOrders = 0;

        int count = r.getCountOfParameters("L_TRANSACTIONID");
        trace.info("This pass of TransactionSearch API call returned "+count+" transactions. Going to filter them..");

           // The count comes from consecutive L_TRANSACTIONID keys, and i runs from 1 to count
           // while reading suffix i-1; with count 3 that reads suffixes 0, 1 and 2.
           for (int i = 1; i<= count; i++) {
            String transactionID = r.getParameterValue("L_TRANSACTIONID"+(i-1));
            String oType = r.getParameterValue("L_TYPE"+(i-1));
            String oStatus = r.getParameterValue("L_STATUS"+(i-1));
            boolean transactionTypeMatch = PAYMENT_TRANSACTION_TYPE.equalsIgnoreCase(oType);
            boolean statusTypeMatch = PaypalPaymentCodeTypeEnum.isValidCompletion(oStatus);
            // Both filters must pass: the type must be Payment and the status Completed, Processed
            // or Success. A Pending payment or a refund is skipped without logging.
            if (transactionTypeMatch && statusTypeMatch) {
                String oName = r.getParameterValue("L_NAME"+(i-1));
                String oCost = r.getParameterValue("L_AMT"+(i-1));

                // A missing, non-numeric or negative amount is only logged and skipped; zero
                // passes.
                if (!isValidCost(oCost)) {
                    trace.info("Order "+transactionID+" ignored either because it doesn't have any cost associated with it or a negative cost associated with it. Cost:"+oCost);
                } else {
                    Order o = new Order();
                    o.setId(transactionID);
                    Date time = r.getTimeParameterValue("L_TIMESTAMP"+(i-1));
                    // Without a parseable timestamp the order is dated now rather than dropped.
                    if(time == null) {
                        time = new Date();
                    }
                    // Order dates are whole seconds since the epoch, so 1500 ms becomes 1.
                    o.setOrderDate(time.getTime() / 1000);

                    DBMoney cost = DBMoney.of(oCost, "USD");
                    o.setTotal(cost);
                    o.setSubTotal(cost);

                    OrderBox box = new OrderBox();
                    o.addBox(box);
                    OrderItem item = new OrderItem();
                    item.setUnitPrice(cost);
                    item.setQuantity(1);
                    box.addItem(item);

                    // Only the first two whitespace-separated tokens are used: "Mary Ann Smith"
                    // gives first "Mary" and last "Ann". An empty name yields one empty token, and
                    // a missing name none.
                    String[] names = oName == null ? new String[0] : oName.split("\\s+");
                    if(names.length > 0)
                        o.getShippingAddress().setNameFirst(DBString.of(names[0]));
                    if(names.length > 1)
                        o.getShippingAddress().setNameLast(DBString.of(names[1]));
                    orders.add(o);
                }
            }
        }
        return orders;
    }

    /**
     * Sends GetTransactionDetails through the existing session without creating one. Transport
     * errors are logged and rewrapped with the transaction id, while a non-success reply throws
     * with the parsed error list.
     */
    public Order getOrderDetailsByTransactionID(String transactionId) throws PayPalImportException {
        try {
              NVPEncoder encoder = new NVPEncoder();
              encoder.add("VERSION","58.0");
              encoder.add("METHOD","GetTransactionDetails");
              encoder.add("TRANSACTIONID",transactionId);

              String ppTransactionDetailsReq = encoder.encode();
              String ppTransactionDetailsRes = call(ppTransactionDetailsReq);

              return parseTransactionDetailsResponse(ppTransactionDetailsRes);
          } catch (PayPalException e) {
              log.error(e, e);
              throw new PayPalImportException(new StringBuffer(e.getMessage()), transactionId);
          }
    }

    public String call(String request) throws PayPalException {
        return caller.call(request);
    }

    /**
     * Missing string fields become empty DBString values, and missing or blank amounts become
     * 0.00, so even a sparse reply yields a filled order. The order number comes from
     * OrderNumberGenerator and is separate from the PayPal transaction id.
     */
    private Order parseTransactionDetailsResponse(String response) throws PayPalImportException {
        PayPalNVPResponse r = new PayPalNVPResponse(response);

        if (!r.isSuccessAck()) {
            throw new PayPalImportException(r.parseErrors());
        }

        Order order = new Order();
        order.setSource(DBString.of("PayPal"));
        order.setId(r.getParameterValue("TRANSACTIONID"));
        order.setOrderNumber(DBLong.of( OrderNumberGenerator.getInstance().setToNext()));
        order.setInvoiceNumber(DBString.of(r.getParameterValue("INVNUM")));
        Date orderTime = r.getTimeParameterValue("ORDERTIME");
        // Unlike the search path, a missing ORDERTIME leaves the order date unset.
        if (orderTime != null) {
            order.setOrderDate(orderTime.getTime() / 1000);
        }

        order.setCustom(Order.CustomNames.CUSTOMER_NUMBER, r.getParameterValue("PAYERID"));
        order.setCustom(Order.CustomNames.PAYMENT_TYPE, r.getParameterValue("PAYMENTTYPE"));

        // CURRENCYCODE is used for every order-level amount; if it is absent, null is passed as
        // the currency.
        String currency = r.getParameterValue("CURRENCYCODE");
        order.setTotal(r.getMoneyParameterValue("AMT", currency));
        DBMoney shipAmount = r.getMoneyParameterValue("SHIPAMOUNT", currency);
        DBMoney shipHandleAmount = r.getMoneyParameterValue("SHIPHANDLEAMOUNT",currency);
        // The ship cost is SHIPHANDLEAMOUNT plus SHIPAMOUNT; for example, 5.00 and 1.50 give 6.50,
        // and absent values count as 0.00.
        order.setActualShipCost(shipHandleAmount.add(shipAmount));
        order.setTax(r.getMoneyParameterValue("TAXAMT", currency));

        OrderAddress orderAddr = new OrderAddress();

        orderAddr.setNameFirst(r.getStringParameterValue("FIRSTNAME"));
        orderAddr.setNameLast(r.getStringParameterValue("LASTNAME"));
        orderAddr.setAddress1(r.getStringParameterValue("SHIPTOSTREET"));
        orderAddr.setAddressApt(r.getStringParameterValue("SHIPTOSTREET2"));
        orderAddr.setCity(r.getStringParameterValue("SHIPTOCITY"));
        orderAddr.setStateByAbbreviation(r.getStringParameterValue("SHIPTOSTATE"));
        orderAddr.setCountryString(r.getStringParameterValue("SHIPTOCOUNTRYNAME"));
        orderAddr.setZip(r.getStringParameterValue("SHIPTOZIP"));
        orderAddr.setCompany(r.getStringParameterValue("BUSINESS"));
        orderAddr.setEmail(r.getStringParameterValue("EMAIL"));
        orderAddr.setPhone(r.getStringParameterValue("SHIPTOPHONENUM"));


        // Billing and shipping each receive a separate clone of the same parsed address.
        order.setBillingAddress(orderAddr.clone());
        order.setShippingAddress(orderAddr.clone());
        order.setMessage(r.getStringParameterValue("NOTE"));

        OrderBox defBox = new OrderBox();
        order.addBox(defBox);

        // Line items follow the consecutive L_QTY keys. A missing or non-numeric quantity throws
        // NumberFormatException out of this method.
        int count = r.getCountOfParameters("L_QTY");
        for (int i = 1 ; i <= count; i++) {
                int qty = Integer.parseInt(r.getParameterValue("L_QTY"+(i-1)));
                DBString id = r.getStringParameterValue("L_NUMBER"+(i-1));
                DBString desc = r.getStringParameterValue("L_NAME"+(i-1));
                String itemCurrency = r.getParameterValue("L_CURRENCYCODE"+(i-1));
                // Item currency falls back to USD, unlike the order-level amounts.
                if(itemCurrency == null){
                    itemCurrency = "USD";
                }

                DBMoney unitPrice = r.getMoneyParameterValue("L_AMT"+(i-1),itemCurrency);
                // When the amount string is exactly 0.00, the price is replaced by an empty money
                // value.
                if("0.00".equals(unitPrice.getAmountString())){
                    unitPrice = DBMoney.of();
                }

                DBString tax = DBString.of();
                DBString pick = DBString.of();
                DBString url = DBString.of();

                // The item number is passed for both id arguments, and tax, pick and url stay
                // empty.
                OrderItem.createItemInBox(defBox, qty, id, id, desc, unitPrice, tax, pick, url);
            }

        return order;
    }

    /**
     * Maps the volume level to a search window in minutes: low 1440, medium 180, high 90, very
     * high 30, and any other value 180.
     */
    public int getSearchIntervalInMinutes(){
        int interval;
        switch(dailyOrderVolLevel){
            case PayPalAccount.PAYPAL_DAILY_ORDER_VOLUME_LEVEL_LOW : interval =  1440; break;
            case PayPalAccount.PAYPAL_DAILY_ORDER_VOLUME_LEVEL_MEDIUM : interval =  180;  break;
            case PayPalAccount.PAYPAL_DAILY_ORDER_VOLUME_LEVEL_HIGH : interval =  90;   break;
            case PayPalAccount.PAYPAL_DAILY_ORDER_VOLUME_LEVEL_VERY_HIGH : interval =  30; break;
            default : interval = 180; break;
        }
        return interval;
    }

    /**
     * True only for a non-null string that parses to zero or more. For example, "abc" logs at
     * debug level and gives false, "-2.50" gives false, and "0.00" gives true.
     */
    private boolean isValidCost(String oCost) {
        boolean valid = false;
        try {
            valid = oCost != null && Double.parseDouble(oCost) >= 0;
        } catch(NumberFormatException nfe) {
            log.debug(nfe, nfe);
        }
        return valid;
    }

    /**
     * Drops the shared session for all instances; the next search builds a new one from that
     * instance's email.
     */
    public void resetSession() {
        caller = null;
    }
}
