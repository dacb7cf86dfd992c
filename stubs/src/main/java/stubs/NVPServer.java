// Replacement for PayPal's NVP server, which can't be reached here: answers TransactionSearch and
// GetTransactionDetails from a data file, on this machine only.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The data file holds one transaction a line: the name=value pairs, URL-encoded and joined by &amp;,
 * that GetTransactionDetails answers for it. Lines starting with # are comments. A request sees
 * only the transactions whose RECEIVEREMAIL is its SUBJECT.
 * <p>
 * Start: NVPServer PORT DATA_FILE [MOST_RESULTS], where MOST_RESULTS is the most transactions one
 * search returns (100 when not given).
 */
public class NVPServer
{
  private final List<Map<String, String>> transactions = new ArrayList<Map<String, String>>();
  private final int mostResults;
  private final HttpServer server;

  public NVPServer(int port, Path dataFile, int mostResults) throws IOException
  {
    for (String line : Files.readAllLines(dataFile))
      if (!line.isBlank() && !line.startsWith("#"))
        transactions.add(decode(line.trim()));
    this.mostResults = mostResults;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String getEndpoint()
  { return "http://127.0.0.1:" + server.getAddress().getPort() + "/nvp"; }

  public void stop()
  { server.stop(0); }

  public static void main(String[] args) throws IOException
  {
    NVPServer server = new NVPServer(Integer.parseInt(args[0]), Paths.get(args[1]),
        args.length > 2 ? Integer.parseInt(args[2]) : 100);
    System.out.println("NVP server replacement at " + server.getEndpoint());
  }

  private void handle(HttpExchange exchange) throws IOException
  {
    String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    // Answers carry only ACK and the answer fields, without the TIMESTAMP, CORRELATIONID, VERSION
    // and BUILD fields that PayPal adds to each NVP response.
    byte[] body = encode(answer(decode(request))).getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody())
    {
      out.write(body);
    }
  }

  private Map<String, String> answer(Map<String, String> request)
  {
    // Only SUBJECT picks the transactions here; the USER, PWD and SIGNATURE credentials that
    // PayPal's NVP API checks are ignored.
    String subject = request.get("SUBJECT");
    List<Map<String, String>> own = transactions.stream()
        .filter(transaction -> transaction.get("RECEIVEREMAIL").equals(subject)).collect(Collectors.toList());
    if (own.isEmpty())
      return failure("10002", "You do not have permissions to make this API call.");

    String method = request.get("METHOD");
    if ("TransactionSearch".equals(method))
    {
      Instant start = Instant.parse(request.get("STARTDATE"));
      // ENDDATE is read as required here, while PayPal's TransactionSearch lets it be left out.
      Instant end = Instant.parse(request.get("ENDDATE"));
      // Only the date range filters here; TransactionSearch filters such as EMAIL or TRANSACTIONID
      // are ignored.
      List<Map<String, String>> found = own.stream()
          .filter(transaction -> !orderTime(transaction).isBefore(start) && !orderTime(transaction).isAfter(end))
          .sorted(Comparator.comparing(NVPServer::orderTime).reversed()).collect(Collectors.toList());
      Map<String, String> answer = new LinkedHashMap<String, String>();
      for (int i = 0; i < found.size() && i < mostResults; i++)
      {
        Map<String, String> transaction = found.get(i);
        answer.put("L_TIMESTAMP" + i, transaction.get("ORDERTIME"));
        answer.put("L_TYPE" + i, transaction.get("TYPE"));
        answer.put("L_TRANSACTIONID" + i, transaction.get("TRANSACTIONID"));
        answer.put("L_STATUS" + i, transaction.get("PAYMENTSTATUS"));
        if (transaction.containsKey("FIRSTNAME") || transaction.containsKey("LASTNAME"))
          answer.put("L_NAME" + i, (transaction.getOrDefault("FIRSTNAME", "") + " "
              + transaction.getOrDefault("LASTNAME", "")).trim());
        answer.put("L_AMT" + i, transaction.get("AMT"));
      }
      if (found.size() <= mostResults)
      {
        answer.put("ACK", "Success");
        return answer;
      }
      answer.put("ACK", "SuccessWithWarning");
      answer.put("L_ERRORCODE0", "11002");
      answer.put("L_LONGMESSAGE0", "The number of results were truncated. Please change your search parameters if you wish to see all your results.");
      return answer;
    }
    if ("GetTransactionDetails".equals(method))
    {
      for (Map<String, String> transaction : own)
      {
        if (transaction.get("TRANSACTIONID").equals(request.get("TRANSACTIONID")))
        {
          Map<String, String> answer = new LinkedHashMap<String, String>(transaction);
          answer.put("ACK", "Success");
          return answer;
        }
      }
      return failure("10004", "The transaction id is not valid.");
    }
    return failure("81002", "Method Specified is not Supported");
  }

  private static Instant orderTime(Map<String, String> transaction)
  { return Instant.parse(transaction.get("ORDERTIME")); }

  private static Map<String, String> failure(String errorCode, String longMessage)
  {
    Map<String, String> answer = new LinkedHashMap<String, String>();
    answer.put("ACK", "Failure");
    answer.put("L_ERRORCODE0", errorCode);
    answer.put("L_LONGMESSAGE0", longMessage);
    return answer;
  }

  private static Map<String, String> decode(String nvp)
  {
    Map<String, String> pairs = new LinkedHashMap<String, String>();
    for (String pair : nvp.split("&"))
    {
      int equals = pair.indexOf('=');
      if (equals > 0)
        pairs.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
    }
    return pairs;
  }

  private static String encode(Map<String, String> pairs)
  {
    return pairs.entrySet().stream().filter(pair -> pair.getValue() != null)
        .map(pair -> pair.getKey() + "=" + URLEncoder.encode(pair.getValue(), StandardCharsets.UTF_8))
        .collect(Collectors.joining("&"));
  }
}
