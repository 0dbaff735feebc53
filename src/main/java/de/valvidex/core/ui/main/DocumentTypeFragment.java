/*
 * Shows the document type selection screen as a titled expandable list. onCreateView inflates the
 * layout, finds the list and styles the title with bold type, the primary theme color and an
 * overridden label. onActivityCreated then wires the group and child click handlers, which receive
 * this fragment, and marks the fragment ready.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.we.weshare.R;

import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.LinkedHashMap;
import java.util.List;

import app.core.DocumentGroupCollapseListener;
import app.core.DocumentGroupExpandListener;

public class DocumentTypeFragment extends Fragment {

    public ExpandableListView expandableList;

    /**
     * Document types keyed by group title; being a LinkedHashMap, it iterates groups in the order
     * they were inserted.
     */
    public LinkedHashMap<String, List<DocumentType>> documentTypesByGroup;


    /**
     * Entries on the top level of the document type tree
     */
    public List<String> groupTitles;

    /**
     * Becomes true in onActivityCreated, once the list listeners are attached.
     */
    public boolean ready;

    public DocumentTypeListener listener;


    public DocumentTypeFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ready = true;

        // expandableList is assigned in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated, so the list exists by this point.
        expandableList.setOnGroupClickListener(new DocumentGroupClickListener(this));


        expandableList.setOnGroupCollapseListener(new DocumentGroupCollapseListener());
        expandableList.setOnChildClickListener(new DocumentChildClickListener(this));
        expandableList.setOnGroupExpandListener(new DocumentGroupExpandListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_type, container, false);
        expandableList = view.findViewById(R.id.expandable_list);

        TextView documentTypeTitle = view.findViewById(R.id.document_type_title);
        IDnowCommonUtils.applyTypeface(getContext(), documentTypeTitle, "bold");
        documentTypeTitle.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));

        // The title text comes from the name override for this id-selection key rather than from
        // the layout.
        String idSelectionTitle = app.core.NameOverrides.shortName("idnow.platform.classification.idselection.select.idtype");
        documentTypeTitle.setText(idSelectionTitle);

        return view;
    }

    /**
     * Callback contract for a chosen document type, which is passed together with its position.
     */
    public interface DocumentTypeListener {
        void selectDocumentType(int position, DocumentType documentType);
    }

}
