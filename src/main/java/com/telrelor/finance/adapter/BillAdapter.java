/*
 * Shows repayment records as rows of a RecyclerView. Each row's amount, installment, due-day
 * status, principal and fee texts are filled from one record, and a tap on the row's repayment
 * view is reported to a listener by position. setRecords swaps in the list the rows read from and
 * refreshes the whole view. setOnItemClickListener supplies the callback that the repayment tap
 * uses. Every row uses the same item layout, so viewType is ignored.
 */
package com.telrelor.finance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelor.finance.R;
import com.telrelor.finance.bmobmodel.YDJHPayBackRecord;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount is 0 before setRecords is called.
     */
    private List<YDJHPayBackRecord> records = new ArrayList<>();
    private Onclick onClickListener;
    private Context context;

    public BillAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHoler(inflater.inflate(R.layout.item_bill,parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyHoler)holder).amountView.setText(String.valueOf(records.get(position).getAmountShouldReturn()));
        ((MyHoler)holder).phaseView.setText(String.valueOf(records.get(position).getPhase()));
        // timeLeft is an Integer unboxed in each comparison, so it must be set; 5 shows 剩余5天, 0
        // shows 今天到期, and -3 is multiplied by -1 to show 逾期 3天.
        if (records.get(position).getTimeLeft()>0){
            ((MyHoler)holder).timeLeftView.setText("剩余"+String.valueOf(records.get(position).getTimeLeft()+"天"));
        }else if ((records.get(position).getTimeLeft()==0)){
            ((MyHoler)holder).timeLeftView.setText("今天到期");
        }else if((records.get(position).getTimeLeft()<0)){
            ((MyHoler)holder).timeLeftView.setText("逾期 "+records.get(position).getTimeLeft()*-1+"天");
        }
        ((MyHoler)holder).loanAmountView.setText(String.valueOf(records.get(position).getCapital()));
        ((MyHoler)holder).serviceView.setText(String.valueOf(records.get(position).getServiceCharge()));
        ((MyHoler)holder).chargeView.setText(String.valueOf(records.get(position).getPeratingCost()));


        ((MyHoler)holder).repaymentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound; setOnItemClickListener
                // must have been called before the tap.
                onClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

  /**
   * A null list keeps the current rows but still refreshes the view; otherwise the given list
   * itself is kept, so later changes to it appear only after another notify.
   */
  public void setRecords(List<YDJHPayBackRecord> records) {
    if (records!=null) {
      this.records = records;
    }
    notifyDataSetChanged();
  }


    /**
     * Looks up the seven text views once per inflated row, so binding a row does no view searches.
     */
    class MyHoler extends RecyclerView.ViewHolder{
        TextView amountView,phaseView,timeLeftView,repaymentView,loanAmountView,serviceView,chargeView;

        public MyHoler(View view) {
            super(view);
            amountView = view.findViewById(R.id.tv_amountShouldReturn);
            phaseView = view.findViewById(R.id.tv_phase);
            timeLeftView = view.findViewById(R.id.tv_timeLeft);
            repaymentView = view.findViewById(R.id.tv_replayment);
            loanAmountView = view.findViewById(R.id.tv_loan_amount);
            serviceView = view.findViewById(R.id.tv_service);
            chargeView = view.findViewById(R.id.tv_charge);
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
