/*
 * Lists contacts in a RecyclerView, one row per record showing its name, and reports a tap
 * anywhere on a row's main layout to a listener by position. setContacts replaces the backing list
 * and refreshes every row, and setOnItemClickListener supplies the callback that taps use.
 */
package com.telrelor.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.Contectsmodel;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater inflater;
    private Onclick onClickListener;
    /**
     * Empty until setContacts is called, so the list shows no rows at first.
     */
    private List<Contectsmodel> contacts = new ArrayList<>();
    private Context context;

    public ContactsAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHoler(inflater.inflate(R.layout.list_item_contact,parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyHoler)holder).nameView.setText(String.valueOf(contacts.get(position).getName()));
        ((MyHoler)holder).mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position fixed at bind time; the listener has to be set before any
                // row is tapped.
                onClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Null input leaves the current list in place but still triggers a full refresh.
     */
    public void setContacts(List<Contectsmodel> contacts) {
        if (contacts!=null) {
            this.contacts = contacts;
        }
        notifyDataSetChanged();
    }


    /**
     * Finds the row's views once, when the row is inflated.
     */
    class MyHoler extends RecyclerView.ViewHolder{
        TextView nameView,phoneView;
        RelativeLayout mainLayout;

        public MyHoler(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_username);
            phoneView = view.findViewById(R.id.tv_phone);
            mainLayout = view.findViewById(R.id.rl_main);

        }
    }

    /*自定义返回接口*/
    public interface Onclick{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(Onclick listener){
        this.onClickListener = listener;
    }
}
