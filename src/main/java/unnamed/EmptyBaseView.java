package unnamed;

import androidx.emoji2.text.flatbuffer.Table;

/**
 * Adds nothing; all behaviour comes from Table, and being final, nothing extends it.
 */
public final class EmptyBaseView extends Table {

}
