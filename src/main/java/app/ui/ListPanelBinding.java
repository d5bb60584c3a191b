/*
 * Immutable holder for the views of a list panel, supplied ready-made through the constructor and
 * exposed as public final fields; nothing here inflates, looks up or null-checks them, so their
 * validity rests on whoever builds the instance.
 */
package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a list panel layout.
 */
public final class ListPanelBinding {

    public final LinearLayout root;

    public final ImageButton updateButton;

    public final ImageButton menuButton;

    public final ProgressBar progressBar;

    public final Button remoteButton;

    public final Button retryButton;

    public final Button searchButton;

    public final EditText searchField;

    public final TextView emptyText;

    public final RecyclerView recyclerView;

    /**
     * Arguments are assigned purely by position, so the three Button parameters are told apart
     * only by their order; swapping two of them swaps their roles without any error.
     */
    public ListPanelBinding(LinearLayout root, ImageButton updateButton, ImageButton menuButton, ProgressBar progressBar, Button remoteButton, Button retryButton, Button searchButton, EditText searchField, TextView emptyText, RecyclerView recyclerView) {
        this.root =
                root;
        this.updateButton =
                updateButton;
        this.menuButton =
                menuButton;
        this.progressBar =
                progressBar;
        this.remoteButton =
                remoteButton;
        this.retryButton =
                retryButton;
        this.searchButton =
                searchButton;
        this.searchField =
                searchField;
        this.emptyText =
                emptyText;
        this.recyclerView =
                recyclerView;
    }
}
