/*
 * Filter whose owner is treated as a CursorAdapter. performFiltering runs the adapter's query for
 * the constraint and packs the cursor and its row count into the results. publishResults then
 * hands a new cursor to the adapter. Both steps cast owner, so a non-CursorAdapter owner throws
 * ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

public class CursorFilter extends Filter {
    public CursorFilterOwner owner;

    public interface CursorFilterOwner {
    }

    @Override // android.widget.Filter
    public CharSequence convertResultToString(Object obj) {
        // Assumes owner is a CursorAdapter; any other owner throws ClassCastException.
        return ((CursorAdapter) this.owner).convertToString((Cursor) obj);
    }

    @Override // android.widget.Filter
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        CursorAdapter cursorAdapter = (CursorAdapter) this.owner;
        // A null constraint is queried as the empty string.
        if (charSequence == null) {
            charSequence = "";
        }
        String query = charSequence.toString();
        Cursor cursor = null;
        // A RuntimeException from the query leaves cursor null, which yields count 0 and null
        // values.
        try {
            Cursor result = cursorAdapter.runQueryOnBackgroundThread(query);
            if (result != null) {
                // getCount is called here so the cursor does its counting on the filtering thread
                // rather than later.
                result.getCount();
            }
            cursor = result;
        } catch (RuntimeException e) {
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorFilterOwner cursorFilterOwner = this.owner;
        Cursor cursor = ((CursorAdapter) cursorFilterOwner).getCursor();
        Object obj = filterResults.values;
        // Null values, such as after a failed query, or the cursor the adapter already holds,
        // leave the adapter unchanged.
        if (obj == null || obj == cursor) {
            return;
        }
        ((CursorAdapter) cursorFilterOwner).changeCursor((Cursor) obj);
    }

    public CursorFilter(CursorFilterOwner cursorFilterOwner) {
        this.owner = cursorFilterOwner;
    }
}
