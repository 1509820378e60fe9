/*
 * Backs a list of points of sale with two lists: allSales, the full set given at construction, and
 * the adapter's own growable copy, which filter empties and refills. getView turns each visible
 * point into one TextView row.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talteria.srbije.entities.EnpPointOfSale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.PutevUtils;

/**
 * Prodajna mesta ENP-a, naziv i opis u svakom redu; filter zadržava mesta čiji naziv ili opis
 * sadrži traženi tekst.
 */
public class SaleListAdapter extends ArrayAdapter<EnpPointOfSale> {
    /**
     * A fixed-size view of the constructor's array that is never changed, so every filter starts
     * again from the full set.
     */
    private final List<EnpPointOfSale> allSales;

    public SaleListAdapter(Context context, int resource, EnpPointOfSale[] sales) {
        // The adapter gets its own ArrayList copy because clear and add in filter need a growable
        // list, and the list from Arrays.asList would throw UnsupportedOperationException.
        super(context, resource, new ArrayList<>(Arrays.asList(sales)));
        allSales = Arrays.asList(sales);
    }

    private static boolean contains(String field, String query) {
        // A null title or description counts as empty, so it matches only the empty query.
        return (field == null ? "" : field.toLowerCase()).contains(query);
    }

    /**
     * Keeps the points whose title or description contains the text, ignoring case, in their
     * original order. An empty text brings back every point.
     */
    public void filter(String text) {
        String query = text.toLowerCase();
        // With notification off, clear and each add raise no change of their own. The single
        // notifyDataSetChanged at the end updates the list once and switches notification back on.
        setNotifyOnChange(false);
        clear();
        for (EnpPointOfSale sale : allSales) {
            if (contains(sale.getTitle(), query) || contains(sale.getDescription(), query)) {
                add(sale);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The resource must be a layout whose root is a TextView, since ArrayAdapter inflates it
        // and this cast needs it.
        TextView row = (TextView) super.getView(position, convertView, parent);
        EnpPointOfSale sale = getItem(position);
        String description = sale.getDescription();
        // Example: title T with description D gives two lines, T and then D passed through
        // formatDescription. With no description the row shows only T.
        row.setText(description == null ? sale.getTitle() : sale.getTitle() + "\n" + PutevUtils.formatDescription(description));
        return row;
    }
}
