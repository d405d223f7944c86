/*
 * Titled node holding children, entries and items lists plus a total size and count; items starts
 * null.
 */
package storage;

import java.util.ArrayList;

public final class StorageItem {
   public final ArrayList children;
   public String title;
   public final ArrayList entries;
   public long totalSize;
   public int count;
   public ArrayList items;

   public StorageItem() {
      this.children = new ArrayList();
      this.entries = new ArrayList();
      new ArrayList();
   }
}
