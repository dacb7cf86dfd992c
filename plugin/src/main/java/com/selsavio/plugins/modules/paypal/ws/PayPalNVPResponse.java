/*
 * Wraps the raw name=value&name=value text of a PayPal NVP reply and reads fields from it on
 * demand rather than parsing it up front. The typed getters build on getParameterValue and return
 * strings, money and GMT dates with defaults for missing fields. getCountOfParameters sizes
 * indexed lists such as L_QTY0 and L_QTY1, and parseErrors turns the indexed error fields into
 * PayPalErrorMessage objects.
 */
package com.selsavio.plugins.modules.paypal.ws;

import com.selsavio.cordage.util.dbtypes.DBMoney;
import com.selsavio.cordage.util.dbtypes.DBString;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class PayPalNVPResponse {
    /**
     * Logs under the PayPal class's logger name.
     */
    private static Logger log = Logger.getLogger(PayPal.class);

    private String response;

    public PayPalNVPResponse(String response) {
        this.response = response;
    }

    public boolean isSuccessAck() {
        return "Success".equalsIgnoreCase(getParameterValue("ACK"));
    }

    /**
     * Accepts name= only at the very start or right after an &, so for TAXAMT=1&AMT=12%2E50 a
     * lookup of AMT skips TAXAMT and returns 12.50. The value runs to the next & or the end and is
     * URL-decoded as UTF-8; an absent name gives null.
     */
    @Nullable
    public String  getParameterValue(String parameter) {
         String value = null;

         /* does the response contain the parameter? */
         try{
             if ( response.indexOf(parameter + "=") == -1)
                 return value;

             int beginIndex;
             int endIndex;
             if(response.indexOf(parameter + "=") == 0) {//first parameter
                 beginIndex = response.indexOf(parameter+ "=") + (parameter+ "=").length();
                 endIndex = (response.indexOf('&',beginIndex)!=-1)?response.indexOf('&',beginIndex):response.length();
             } else {
                 if(response.indexOf("&"+parameter + "=") == -1)   //does not contain the parameter
                     return null;

                 beginIndex =response.indexOf("&"+parameter + "=") + ("&"+parameter + "=").length();
                 endIndex = (response.indexOf('&',beginIndex)!=-1)?response.indexOf('&',beginIndex):response.length();
             }
             value = response.substring(beginIndex,endIndex);
             value = URLDecoder.decode(value,"UTF8");
         } catch(UnsupportedEncodingException unsuppEncEx){
             log.error(unsuppEncEx, unsuppEncEx);
         }
         return value;
    }

    public DBString getStringParameterValue(String parameter) {
            String value = getParameterValue(parameter);
            if (value != null) {
                return DBString.of(value);
            } else {
                return DBString.of();
            }
        }

    /**
     * A missing or empty value becomes 0.00 in the given currency rather than an empty amount.
     */
    public DBMoney getMoneyParameterValue(String parameter, String currency) {
            String value = getParameterValue(parameter);
            if(value==null || "".equals(value)){
                return DBMoney.of("0.00", currency);
            }
            return DBMoney.of(value, currency);
    }

    /**
     * Counts consecutive indexes from 0 and stops at the first gap. With L_QTY0 and L_QTY1 present
     * it returns 2; with only L_QTY1 it returns 0.
     */
    public int getCountOfParameters(String parameter) {
        int count = 0;
        while (response.indexOf(parameter + count + "=") != -1) {
                count++;
        }
        return count;
    }

    public Date getTimeParameterValue(String parameter) {
            String timeStamp = getParameterValue(parameter);
            return parseOrderTime(timeStamp);
        }

    /**
     * Expects the form yyyy-MM-ddTHH:mm:ss followed by a literal Z, and makes a new formatter on
     * each call.
     */
    public static Date parseOrderTime(String timestamp) {
        Date time;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // Timestamps are read as GMT. Missing or unparsable text returns null.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            time = timestamp == null ? null : formatter.parse(timestamp);
        } catch (ParseException pe) {
            log.error(pe, pe);
            time = null;
        }
        return time;
    }

    /**
     * Pairs L_ERRORCODEn with L_LONGMESSAGEn for each n counted from the long messages, so a
     * missing code yields a message with a null code. A reply without L_LONGMESSAGE0 gives an
     * empty list.
     */
    public List<PayPalErrorMessage> parseErrors() {
         ArrayList<PayPalErrorMessage> errorMessages = new ArrayList<PayPalErrorMessage>();

         for (int i = 0, count = getCountOfParameters("L_LONGMESSAGE"); i < count; i++) {
             String errorCode = getParameterValue("L_ERRORCODE"+i);
             String longMessage = getParameterValue("L_LONGMESSAGE"+i);
             errorMessages.add(new PayPalErrorMessage(errorCode, longMessage));
         }

         return errorMessages;
    }
}
