/*
 * Shows a list of IpEntry items as rows of different layouts in a RecyclerView. getItemViewType
 * maps each item's runtime class to a layout resource id, and that id serves as the view type.
 * onCreateViewHolder inflates that layout and wraps it in the matching holder, and
 * onBindViewHolder casts the holder back by the same id and fills it from the entry. The public
 * listener is handed to some holders when they are created and to click listeners at bind time.
 * The context is used to compare strings and to open flag images from assets.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.whatismyipaddress.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ResultListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A null list becomes a new empty list; otherwise the caller's list is kept as given, so the
     * caller's changes show up on later binds.
     */
    public final List<IpEntry> items;
    /**
     * LabelViewHolder and SpeedTestViewHolder receive this value when they are created, so it must
     * be set before those rows are made for them to see it; bind-time click listeners read it at
     * each bind.
     */
    public OnItemActionListener listener;
    public final Context context;

    public ResultListAdapter2(List<IpEntry> items, Context context) {
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is the layout id from getItemViewType. Both header layouts share
        // HeaderViewHolder, and note_list_simple reuses CountryViewHolder, so that layout must
        // hold the ids CountryViewHolder looks up.
        switch (viewType) {
            case R.layout.row_header:
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.row_header, parent, false));
                break;
            case R.layout.item_simple:
                viewHolder = new LabelViewHolder(inflater.inflate(R.layout.item_simple, parent, false), listener);
                break;
            case R.layout.item_speed_test:
                viewHolder = new SpeedTestViewHolder(inflater.inflate(R.layout.item_speed_test, parent, false), listener);
                break;
            case R.layout.item_country:
                viewHolder = new CountryViewHolder(inflater.inflate(R.layout.item_country, parent, false));
                break;
            case R.layout.note_list_google_play:
                viewHolder = new MarketLinkViewHolder(inflater.inflate(R.layout.note_list_google_play, parent, false));
                break;
            case R.layout.note_list_row:
                viewHolder = new NoteRowViewHolder(inflater.inflate(R.layout.note_list_row, parent, false));
                break;
            case R.layout.note_list_row_gateway:
                viewHolder = new GatewayRowViewHolder(inflater.inflate(R.layout.note_list_row_gateway, parent, false));
                break;
            case R.layout.note_list_row_ip:
                viewHolder = new IpRowViewHolder(inflater.inflate(R.layout.note_list_row_ip, parent, false));
                break;
            case R.layout.item_header_view:
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.item_header_view, parent, false));
                break;
            case R.layout.note_list_simple:
                viewHolder = new CountryViewHolder(inflater.inflate(R.layout.note_list_simple, parent, false));
                break;
            // Any other type, including simple_list_item_1 from getItemViewType, gets a plain text
            // holder.
            default:
                viewHolder = new SimpleTextViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IpEntry item = items.get(position);
        IpEntry entry;
        // Each case casts the holder to the class onCreateViewHolder made for that layout, so the
        // two switches must stay in step.
        switch (holder.getItemViewType()) {
            case R.layout.item_country:
                IpEntry note;
                entry = items.get(position);
                // true makes bindCountry try a flag image from assets before the icon resource.
                CountryViewHolder.bindCountry((CountryViewHolder) holder, entry, listener, true, context);
                break;
            case R.layout.note_list_simple:
                entry = items.get(position);
                // false makes bindCountry use only the entry's icon resource.
                CountryViewHolder.bindCountry((CountryViewHolder) holder, entry, listener, false, context);
                break;
            case R.layout.item_simple:
                LabelViewHolder labelHolder = (LabelViewHolder) holder;
                IpEntry simpleItem = this.items.get(position);
                // Re-enabled on every bind because holders are recycled across rows.
                labelHolder.button.setFocusable(true);
                labelHolder.button.setClickable(true);
                labelHolder.button.setEnabled(true);
                labelHolder.label.setText(simpleItem.title);
                // When iconRes is null the icon is left unchanged, and any error from
                // setImageResource is swallowed.
                if (simpleItem.iconRes != null) {
                    try {
                        labelHolder.icon.setImageResource(simpleItem.iconRes);
                    } catch (Exception ignored) {

                    }
                }
                break;
            case R.layout.item_header_view:
            case R.layout.row_header:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                IpEntry header = items.get(position);
                headerHolder.titleView.setText(header.title);
                // tv_description can be absent from a header layout, in which case findViewById
                // left this null and only the title is set.
                if (headerHolder.subtitleView == null) break;
                headerHolder.subtitleView.setText(header.subtitle);
                break;
            case R.layout.item_speed_test:
                SpeedTestViewHolder speedHolder = (SpeedTestViewHolder) holder;
                IpEntry speedItem = items.get(position);
                speedHolder.label.setText(speedItem.title);
                if (speedItem.iconRes != null) {
                    try {
                        speedHolder.icon.setImageResource(speedItem.iconRes);
                    } catch (Exception ignored) {

                    }
                }
                break;
            case R.layout.note_list_row:
                NoteRowViewHolder noteHolder = (NoteRowViewHolder) holder;
                note = items.get(position);
                noteHolder.titleView.setText(note.title);
                // subtitle must be non-null here; an empty one hides its view, and any other value
                // makes it visible again after recycling.
                if (note.subtitle.isEmpty()) {
                    noteHolder.subtitleView.setVisibility(View.GONE);
                } else {
                    noteHolder.subtitleView.setVisibility(View.VISIBLE);
                    noteHolder.subtitleView.setText(note.subtitle);
                }
                break;

            case R.layout.note_list_row_ip:
                IpRowViewHolder ipHolder = (IpRowViewHolder) holder;
                IpEntry ipItem = item;
                ipHolder.titleView.setText(ipItem.title);
                ipHolder.subtitleView.setText(ipItem.subtitle);
                // The click listener gets the adapter, the entry and a code: 0 for the icon and 1
                // for the web view.
                ipHolder.iconView.setOnClickListener(new ItemClickListener2(this, ipItem, 0));
                // When the subtitle equals the not-available string, the web view is hidden and
                // keeps whatever click listener it had.
                if (context.getString(R.string.err_not_available).equals(ipItem.subtitle)) {
                    ipHolder.webView.setVisibility(View.GONE);
                } else {
                    ipHolder.webView.setVisibility(View.VISIBLE);
                    ipHolder.webView.setOnClickListener(new ItemClickListener2(this, ipItem, 1));
                }
                break;

            case R.layout.note_list_row_gateway:
                GatewayRowViewHolder gatewayHolder = (GatewayRowViewHolder) holder;
                IpEntry gatewayItem = item;
                gatewayHolder.titleView.setText(gatewayItem.title);
                gatewayHolder.subtitleView.setText(gatewayItem.subtitle);
                // Same pattern as the IP row, with codes 2 for the icon and 3 for the web view;
                // the web view is always shown.
                gatewayHolder.iconView.setOnClickListener(new ItemClickListener2(this, gatewayItem, 2));
                gatewayHolder.webView.setOnClickListener(new ItemClickListener2(this, gatewayItem, 3));
                break;
            case R.layout.note_list_google_play:
                MarketLinkViewHolder marketHolder = (MarketLinkViewHolder) holder;
                // The cast holds because getItemViewType returns this layout only for MarketItem
                // entries.
                MarketItem marketItem = (MarketItem) item;
                // Stored so the holder's onClick can read this entry's link later.
                marketHolder.currentNote = marketItem;
                SpannableString content = new SpannableString(marketItem.title);
                // Underlines the whole title, from 0 to its length.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                marketHolder.labelView.setText(content);
                marketHolder.iconView.setImageResource(marketItem.iconRes);
                if (marketItem.subtitle.isEmpty()) {
                    marketHolder.descriptionView.setVisibility(View.GONE);
                } else {
                    marketHolder.descriptionView.setVisibility(View.VISIBLE);
                    marketHolder.descriptionView.setText(marketItem.subtitle);
                }
                break;
            default:
                // Used for the simple_list_item_1 type, which shows only the title in text1.
                SimpleTextViewHolder textHolder = (SimpleTextViewHolder) holder;
                textHolder.textView.setText(items.get(position).title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins, so an entry that is an instance of
        // several of these types gets the earliest layout. Anything unmatched falls back to
        // simple_list_item_1.
        int result = android.R.layout.simple_list_item_1;
        IpEntry item = items.get(position);
        if (item instanceof IpItem) {
            result = R.layout.note_list_row_ip;
        } else if (item instanceof NoteSimpleItem) {
            result = R.layout.note_list_simple;
        } else if (item instanceof SimpleItem) {
            result = R.layout.item_simple;
        } else if (item instanceof NextItem) {
            result = R.layout.item_speed_test;
        } else if (item instanceof NoteRowItem) {
            result = R.layout.note_list_row;
        } else if (item instanceof HeaderItem) {
            result = R.layout.row_header;
        } else if (item instanceof HeaderViewItem) {
            result = R.layout.item_header_view;
        } else if (item instanceof StringPairHolder) {
            result = R.layout.note_list_row_gateway;
        } else if (item instanceof MarketItem) {
            result = R.layout.note_list_google_play;
        } else if (item instanceof CountryItem) {
            result = R.layout.item_country;
        }
        return result;
    }

    /**
     * Callbacks for row actions; the adapter passes its listener into holders and click listeners.
     */
    public interface OnItemActionListener {

        void onItemDetails(IpEntry item);

        void onPositionSelected(int p);

        void onItemClick(View view, IpEntry item);

        void onValueLongClick(View v, String value);
    }

    /**
     * Used for both row_header and item_header_view; subtitleView is null when the inflated layout
     * has no tv_description.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView subtitleView;

        public HeaderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_label);
            subtitleView = v.findViewById(R.id.tv_description);
        }
    }

    public static class NoteRowViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;

        public NoteRowViewHolder(View v) {
            super(v);

            titleView = v.findViewById(R.id.tv_label);
            subtitleView = v.findViewById(R.id.tv_description);
        }
    }

    /**
     * Adds the icon and web views, which get click listeners at bind.
     */
    public static class GatewayRowViewHolder extends NoteRowViewHolder {

        public final View iconView;
        public final View webView;

        public GatewayRowViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.icon);
            webView = v.findViewById(R.id.web);
        }
    }

    public static class IpRowViewHolder extends NoteRowViewHolder {

        public View iconView;
        public View webView;

        public IpRowViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.icon);
            webView = v.findViewById(R.id.web);
        }
    }

    /**
     * Used for both item_country and note_list_simple. The view with id icon is the clickable row
     * target, and icon01 shows the flag.
     */
    public static final class CountryViewHolder extends NoteRowViewHolder {

        public static final int DEFAULT_FLAG = 0;

        public final View rowView;
        public final ImageView flagView;

        public CountryViewHolder(View v) {
            super(v);
            rowView = v.findViewById(R.id.icon);
            flagView = v.findViewById(R.id.icon01);
        }

        // With loadAsset the flag is read from assets first, falling back to the icon resource
        public static void bindCountry(CountryViewHolder holder, IpEntry country, OnItemActionListener listener, boolean loadAsset, Context context) {
            holder.titleView.setText(country.title);
            holder.subtitleView.setText(country.subtitle);
            // A new selection listener is made on every bind, so a recycled holder reports the
            // entry it currently shows.
            holder.rowView.setOnClickListener(new ItemSelectionListener(listener, country));
            if (!loadAsset) {
                if (country.iconRes != null) {
                    try {
                        holder.flagView.setImageResource(country.iconRes);
                    } catch (Exception ignored) {

                    }
                }
            } else {
                try {
                    // The path is lowercased with Locale.ROOT so it does not depend on the device
                    // locale; a subtitle of "US" opens "raw/ic_us.png".
                    InputStream ims = context.getAssets().open(("raw/ic_" + country.subtitle + ".png").toLowerCase(Locale.ROOT));
                    Drawable d = Drawable.createFromStream(ims, null);
                    holder.flagView.setImageDrawable(d);
                    // The stream is closed only after the drawable has been set.
                    ims.close();
                } catch (IOException ex) {
                    // A missing or unreadable asset falls back to the icon resource when there is
                    // one; otherwise the flag is left unchanged.
                    if (country.iconRes != null) {
                        try {
                            holder.flagView.setImageResource(country.iconRes);
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        }
    }

    public static final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public SimpleTextViewHolder(View v) {
            super(v);
            textView = v.findViewById(android.R.id.text1);
        }
    }

    /**
     * The click listener is attached once in the constructor; each click reads whichever entry was
     * bound last.
     */
    public static class MarketLinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView iconView;
        public final ViewGroup rootView;
        public TextView labelView;
        public TextView descriptionView;
        public MarketItem currentNote;

        public MarketLinkViewHolder(View v) {
            super(v);
            labelView = v.findViewById(R.id.tv_label);
            descriptionView = v.findViewById(R.id.tv_description);
            this.iconView = v.findViewById(R.id.icon_market);
            this.rootView = v.findViewById(R.id.rootView);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Relies on currentNote, which onBindViewHolder sets for the market row.
            IntentUtils.openLink(v.getContext(), currentNote.link);
        }
    }

}
