package model;

import android.content.Context;

/** Where a request reads from; data is the extras' data, or null without extras. */
public interface Source {
  Object read(Context context, Object data) throws Exception;
}
