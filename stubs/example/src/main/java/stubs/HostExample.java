// Example of the host application's part, which is not here: starts the PayPal import module as the
// host does and runs one of its jobs.
package stubs;

import com.selsavio.cordage.orders.Order;
import com.selsavio.cordage.orders.OrderBox;
import com.selsavio.cordage.orders.OrderItem;
import com.selsavio.cordage.registration.accounts.Account;
import com.selsavio.cordage.util.dbtypes.DBString;
import com.selsavio.data.OrderBuffer;
import com.selsavio.importing.DownloadGivenOrdersTask;
import com.selsavio.importing.DownloadOrdersTask;
import com.selsavio.importing.Importer;
import com.selsavio.plugins.PluginUI;
import com.selsavio.plugins.modules.paypal.PayPalAccount;
import com.selsavio.plugins.modules.paypal.PayPalImportModule;
import com.selsavio.registration.accounts.AccountCreateView;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.joda.time.DateTime;

/**
 * HostExample import EMAIL [DAYS [VOLUME]] | create | settings EMAIL
 */
public class HostExample
{
  public static void main(String[] args) throws Exception
  {
    PayPalImportModule module = new PayPalImportModule();
    module.initialize();
    String mode = args.length > 0 ? args[0] : "";
    if (mode.equals("import") && args.length > 1)
    {
      importOrders(module, args);
    }
    else if (mode.equals("create"))
    {
      create(module);
    }
    else if (mode.equals("settings") && args.length > 1)
    {
      settings(module, addAccount(module, args[1]));
    }
    else
    {
      System.err.println("Usage: HostExample import EMAIL [DAYS [VOLUME]] | create | settings EMAIL");
      System.exit(2);
    }
  }

  private static PayPalAccount addAccount(PayPalImportModule module, String email)
  {
    PayPalAccount account = (PayPalAccount) module.createEmptyAccount();
    account.setEmail(DBString.of(email));
    module.addAccount(account);
    return account;
  }

  private static void importOrders(PayPalImportModule module, String[] args)
  {
    PayPalAccount account = addAccount(module, args[1]);
    if (args.length > 3)
      account.setDailyOrderVolume(DBString.of(args[3]));
    try
    {
      Importer importer = module.getImporters().get(0);
      DownloadOrdersTask search = importer.createDownloadOrdersTask();
      if (args.length > 2)
        search.since = new DateTime().minusDays(Integer.parseInt(args[2]));
      search.call();
      List<Order> found = search.getOrders();
      System.out.println("Found " + found.size() + " orders");
      long[] keys = new long[found.size()];
      for (int i = 0; i < keys.length; i++)
      {
        Order order = found.get(i);
        System.out.println("  " + order.getId() + "  " + Instant.ofEpochSecond(order.getOrderDate()) + "  "
            + order.getTotal() + "  " + order.getShippingAddress());
        keys[i] = OrderBuffer.getInstance().add(order);
      }
      if (importer.isFullOrdersDownloadNeeded())
      {
        DownloadGivenOrdersTask details = importer.createDownloadGivenOrdersTask();
        details.ids = keys;
        details.call();
        for (Order order : details.getOrders())
          print(order);
      }
    }
    catch (Exception e)
    {
      System.err.println("Import failed: " + e.getMessage());
      System.exit(1);
    }
  }

  private static void print(Order order)
  {
    System.out.println("Order " + order.getOrderNumber() + " (" + order.getId() + "), invoice "
        + order.getInvoiceNumber().toString("-") + ", " + Instant.ofEpochSecond(order.getOrderDate()));
    System.out.println("  Ship to " + order.getShippingAddress());
    System.out.println("  Total " + order.getTotal() + ", tax " + order.getTax() + ", ship cost " + order.getActualShipCost());
    for (OrderBox box : order.getBoxes())
      for (OrderItem item : box.getItems())
        System.out.println("  " + item.getQuantity() + " x " + item.getSku() + " " + item.getDescription() + " at "
            + item.getUnitPrice().toString());
  }

  private static void create(PayPalImportModule module)
  {
    Shell shell = new Shell(new Display());
    shell.setText("Create a PayPal account");
    shell.setLayout(new FillLayout());
    Menu bar = new Menu(shell, SWT.BAR);
    shell.setMenuBar(bar);
    MenuItem paypal = new MenuItem(bar, SWT.CASCADE);
    paypal.setText(module.getOrdersName());
    paypal.setMenu(module.getPluginUI().buildMenu(bar, new ArrayList<PluginUI.MenuDescriptor>()));
    AccountCreateView view = module.getAccountType().getAccountCreateControllerFactory()
        .makeAccountCreateController(module.getAccountType()).createView(shell);
    shell.setSize(shell.computeSize(view.getPreferredWidth(), SWT.DEFAULT));
    run(shell);
    for (Account account : module.getAccounts())
      System.out.println("Created account " + ((PayPalAccount) account).getId());
  }

  private static void settings(PayPalImportModule module, PayPalAccount account)
  {
    Shell shell = new Shell(new Display());
    shell.setText("PayPal account settings");
    shell.setLayout(new FillLayout());
    module.getAccountType().getAccountSettingsControllerFactory().makeAccountSettingsController(account).createView(shell);
    shell.pack();
    run(shell);
    System.out.println("Email: " + account.getEmail() + ", daily order volume: "
        + account.getDailyOrderVolume().toString("(not set)") + ", level " + account.getDailyOrderVolumeLevel());
  }

  private static void run(Shell shell)
  {
    shell.open();
    Display display = shell.getDisplay();
    while (!shell.isDisposed())
      if (!display.readAndDispatch())
        display.sleep();
    display.dispose();
  }
}
