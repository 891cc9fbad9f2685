/*
 * Binds the views of the activity_activacion layout into typed fields, so callers reach them
 * without lookups. Either inflate overload builds the view tree from that layout and passes it to
 * bind. bind looks up eight child views by ID in a fixed order and creates the binding only when
 * all of them are found. A missing view stops construction with a NullPointerException naming the
 * resource, so a partial binding never exists. The root must be a NestedScrollView, which getRoot
 * returns for use as the activity content.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.button.MaterialButton;

/**
 * Referencias de acceso directo a las vistas declaradas en el layout activity_activacion.xml.
 * La clase evita recorrer componentes con findViewById dentro de las actividades.
 */
public final class ActivityActivacionBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and exposed only through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each view field is final and set once in the constructor. bind checks every lookup for null
     * first, so the fields stay non-null for the binding's whole life.
     */
    @NonNull
    public final MaterialButton btnContinuar;

    @NonNull
    public final Button btnCopiarId;

    @NonNull
    public final MaterialButton btnPurchase;

    @NonNull
    public final MaterialButton btnRefresh;

    @NonNull
    public final ProgressBar progressLicense;

    @NonNull
    public final TextView tvEstadoActivacion;

    @NonNull
    public final TextView tvIdentidadEquipo;

    @NonNull
    public final TextView tvNetworkStatus;

    /**
     * Private, so bind is the only path in, and it calls this only after every lookup has
     * succeeded.
     */
    private ActivityActivacionBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnContinuar,
            @NonNull Button btnCopiarId, @NonNull MaterialButton btnPurchase, @NonNull MaterialButton btnRefresh,
            @NonNull ProgressBar progressLicense, @NonNull TextView tvEstadoActivacion, @NonNull TextView tvIdentidadEquipo,
            @NonNull TextView tvNetworkStatus) {
        this.rootView = rootView;
        this.btnContinuar = btnContinuar;
        this.btnCopiarId = btnCopiarId;
        this.btnPurchase = btnPurchase;
        this.btnRefresh = btnRefresh;
        this.progressLicense = progressLicense;
        this.tvEstadoActivacion = tvEstadoActivacion;
        this.tvIdentidadEquipo = tvIdentidadEquipo;
        this.tvNetworkStatus = tvNetworkStatus;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving the caller to place the returned root.
     */
    @NonNull
    public static ActivityActivacionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActivacionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own top view, not the parent.
        // bind needs that view to find the children and to cast the root. The view is added by
        // hand afterwards, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_activacion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActivacionBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so a break out of the block reports
        // exactly the view that was not found.
        int id = R.id.btnContinuar;
        // The labeled block lets any failed lookup jump straight to the throw below. Success
        // leaves through the return inside the block, so the throw runs only after a break.
        missingId: {
            MaterialButton btnContinuar = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnContinuar == null) {
                break missingId;
            }

            id = R.id.btnCopiarId;
            Button btnCopiarId = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCopiarId == null) {
                break missingId;
            }

            id = R.id.btnPurchase;
            MaterialButton btnPurchase = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.btnRefresh;
            MaterialButton btnRefresh = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            id = R.id.progressLicense;
            ProgressBar progressLicense = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressLicense == null) {
                break missingId;
            }

            id = R.id.tvEstadoActivacion;
            TextView tvEstadoActivacion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEstadoActivacion == null) {
                break missingId;
            }

            id = R.id.tvIdentidadEquipo;
            TextView tvIdentidadEquipo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIdentidadEquipo == null) {
                break missingId;
            }

            id = R.id.tvNetworkStatus;
            TextView tvNetworkStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkStatus == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a NestedScrollView; any other root type
            // fails here with a ClassCastException.
            return new ActivityActivacionBinding((NestedScrollView) rootView, btnContinuar, btnCopiarId,
                    btnPurchase, btnRefresh, progressLicense, tvEstadoActivacion, tvIdentidadEquipo, tvNetworkStatus);
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // layout entry, for example tvNetworkStatus when that view is absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
