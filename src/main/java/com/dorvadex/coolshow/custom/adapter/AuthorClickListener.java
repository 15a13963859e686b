/*
 * Opens the author page for the item a SelectionItem shows, passing its sender id under the "ID"
 * extra. The holder's data is read at click time, so a reused row opens the author it currently
 * shows.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.OtherAuthorActivity;

class AuthorClickListener implements android.view.View.OnClickListener
{
    final SelectionItem holder;

    AuthorClickListener(SelectionItem item)
    {
        holder = item;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(holder.adapter.context, OtherAuthorActivity.class);
        intent.putExtra("ID", holder.data.from_user_id);
        holder.adapter.context.startActivity(intent);
    }
}
