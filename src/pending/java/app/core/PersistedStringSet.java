/*
 * Keeps a queue of nonempty strings that is read from one SharedPreferences entry holding them
 * joined by a delimiter. create clears the queue and loads that entry once; add appends a value
 * and hands a task to the executor, so that work runs off the caller's thread. Both lock on the
 * values deque, and duplicates are kept.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class PersistedStringSet {  public final String delimiter;
  public final Executor executor;
  public final String key;
  public final SharedPreferences preferences;
  public final ArrayDeque<String> values = new ArrayDeque<>();

  public PersistedStringSet(SharedPreferences sharedpreferences, String s, String s1, Executor executor1)
  {
      preferences = sharedpreferences;
      key = s;
      delimiter = s1;
      executor = executor1;
  }

  public static PersistedStringSet create(SharedPreferences sharedpreferences, String s, String s1, Executor executor1)
  {
      PersistedStringSet persistedstringset = new PersistedStringSet(sharedpreferences, s, s1, executor1);
      synchronized (persistedstringset.values)
      {
          persistedstringset.values.clear();
          String stored = persistedstringset.preferences.getString(persistedstringset.key, "");
          // Stored text without the delimiter is skipped entirely; e.g. with "," the text "a,b,"
          // yields a and b, while "a" yields nothing.
          if (!TextUtils.isEmpty(stored) && stored.contains(persistedstringset.delimiter))
          {
              // split treats the delimiter as a regular expression; limit -1 keeps trailing empty
              // parts, which the check below then drops.
              String[] parts = stored.split(persistedstringset.delimiter, -1);
              for (String part : parts)
              {
                  if (!TextUtils.isEmpty(part))
                  {
                      persistedstringset.values.add(part);
                  }
              }
          }
          return persistedstringset;
      }
  }

  public boolean add(String s)
  {
      // Empty values and values containing the delimiter are refused with false, since they could
      // not be split back out of the stored text.
      if (!TextUtils.isEmpty(s) && !s.contains(delimiter))
      {
          synchronized (values)
          {
              boolean flag = values.add(s);
              // ArrayDeque.add always returns true, so every accepted value schedules the task.
              if (flag)
              {
                  executor.execute(new TaskRunnable4(this, 11));
              }
              return flag;
          }
      }
      return false;
  }


}
