package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.we.weshare.R;

import java.util.ArrayList;

import app.UserInputItem;
import app.core.FragmentNavigator;
import app.core.LabelValue;

/**
 * The option picker of a dropdown row of the user input screen (AddressItemAdapter): its title,
 * the row's position and its sorted options come as "title_data", "position_data" and
 * "list_country_data"; a tap writes the option's label and value into that row and closes it.
 */
public class OptionListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.idnow_fragment_option_list, container, false);
        final int position = requireArguments().getInt("position_data");
        final ArrayList<LabelValue> options = requireArguments().getParcelableArrayList("list_country_data");
        ((TextView) view.findViewById(R.id.option_title)).setText(requireArguments().getString("title_data"));
        ArrayList<String> labels = new ArrayList<>();
        for (LabelValue option : options) {
            labels.add(option.label);
        }
        ListView list = view.findViewById(R.id.option_list);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, row, index, id) -> {
            UserInputFragment input = (UserInputFragment) getParentFragmentManager().findFragmentByTag(UserInputFragment.class.getName());
            if (input != null) {
                UserInputItem item = input.inputFields.get(position);
                item.text = options.get(index).label;
                item.value = options.get(index).value;
                input.adapter.notifyItemChanged(position);
                input.adapter.listener.onItemsChanged(input.inputFields);
            }
            FragmentNavigator.removeFragment(requireActivity(), OptionListFragment.class);
        });
        return view;
    }
}
