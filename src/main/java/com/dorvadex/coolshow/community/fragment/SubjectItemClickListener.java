/*
 * Opens SubjectDetailsActivity for a tapped list row, mapping the list position to a pinned or a
 * normal subject and passing its id.
 */
package com.dorvadex.coolshow.community.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.community.SubjectDetailsActivity;

/**
 * Community -> ItemClick
 */
class SubjectItemClickListener implements AdapterView.OnItemClickListener
    {

    final CommunityFragment fragment;

    SubjectItemClickListener(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
        // Positions 0 and 1 are not subject rows and are ignored, so subjects start at position 2.
        if (position == 0 || position == 1)
            {
            return;
            }
        Intent intent = new Intent(fragment.getActivity(), SubjectDetailsActivity.class);
        intent.putExtra("type", 2);
        // Example with 3 pinned subjects: positions 2 to 4 map to pinned indexes 0 to 2, and
        // position 5 maps to normal index 0, because 5 - 2 - 3 = 0.
        if (position <= fragment.topSubjects.data.size() + 1)
            {
            intent.putExtra("ID", fragment.topSubjects.data.get(position - 2).subject.subject_id);
            }
        else
            {
            intent.putExtra("ID", fragment.subjects.data.get(
                    position - 2 - fragment.topSubjects.data.size()).subject.subject_id);
            }
        fragment.startActivity(intent);
        }
    }
