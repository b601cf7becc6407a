/*
 * Binds a list of WalletHistoryModel transactions to RecyclerView rows inflated from
 * item_wallet_history. The adapter keeps a reference to the caller's list, so the row count
 * follows whatever the caller puts in it, but the caller must notify the adapter after each
 * change. Each ViewHolder looks up its four text views once when created, and onBindViewHolder
 * only sets their text.
 */
package com.lorlalor.provider.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalor.provider.Models.WalletHistoryModel;
import com.lorlalor.provider.R;

import java.util.ArrayList;

/**
 * The wallet's top-up history: one row per transaction with its reference, amount, status and date.
 */
public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {

    private final ArrayList<WalletHistoryModel> transactions;
    private final Context context;

    public WalletHistoryAdapter(ArrayList<WalletHistoryModel> transactions, Context context) {
        this.transactions = transactions;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached (false),
        // because RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WalletHistoryModel transaction = transactions.get(position);
        holder.textViewRefId.setText(transaction.getRefId());
        // Currency and amount are joined with no space, so a currency "$" and an amount "20" show
        // as "$20".
        holder.textViewAmount.setText(transaction.getCurrency() + transaction.getAmount());
        holder.textViewStatus.setText(transaction.getStatus());
        holder.textViewDate.setText(transaction.getDate());
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it must agree with what the adapter was
        // last notified of.
        return transactions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewRefId, textViewAmount, textViewStatus, textViewDate;

        ViewHolder(View view) {
            super(view);
            textViewRefId = view.findViewById(R.id.textViewRefId);
            textViewAmount = view.findViewById(R.id.textViewAmount);
            textViewStatus = view.findViewById(R.id.textViewStatus);
            textViewDate = view.findViewById(R.id.textViewDate);
        }
    }
}
