/*
 * Shows pets in a grid backed by PetListAdapter; tapping a cell opens PetDetailsActivity with the
 * cell position as its resourceIndex, so this path only ever passes 0 or more and opens pets.
 */
package com.hh.tippaster.ui.livinggroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.tippaster.R;

import com.hh.tippaster.ui.pet.adapter.PetListAdapter;

public class PetFragment extends Fragment {
	@BindView(R.id.gv_pet)
	public GridView gv_pet;

	public Unbinder unbinder;
	public PetListAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pet, null);
		// Bindings are kept in unbinder so they can be released later.
		unbinder = ButterKnife.bind(this, view);
		adapter = new PetListAdapter(getActivity());
		gv_pet.setAdapter(adapter);
		gv_pet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PetDetailsActivity.start(getActivity(), position);
			}
		});
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bindings are released in onDestroy, not onDestroyView, so gv_pet stays set until the
		// fragment itself goes away.
		unbinder.unbind();
	}
}
