// Stand-in for the host application (not rebuilt here): what the host asks of an account to import its orders.
package com.selsavio.importing;

import com.selsavio.data.SemiAbstractTableColumn;

public interface Importer
{
  DownloadOrdersTask createDownloadOrdersTask() throws Exception;

  DownloadGivenOrdersTask createDownloadGivenOrdersTask() throws Exception;

  SemiAbstractTableColumn[] getImportOrdersBrowserColumns();

  boolean isFullOrdersDownloadNeeded();
}
