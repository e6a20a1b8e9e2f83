package com.solsano;

import android.app.Fragment;

/**
 * The group-import list: the shed-import list's jobs, totals and bundle keys, from the group-import
 * call, opening the assessment screen.
 */
public class GroupImportFragment extends ShedImportFragment {

	@Override
	protected int layoutId() {
		return R.layout.fragement_groupimport;
	}

	@Override
	protected String listUrl(String portCode) {
		return "http://ocp-service.example/Service1.svc/getgroupimport/" + portCode + "/1";
	}

	@Override
	protected Fragment entryForm() {
		return new GroupImportAssessmentFragment();
	}
}
