/*
 * Adapts an ArrayList of items to an Android list. getView reuses recycled rows through
 * ViewHolder.get and hands each holder, with its item, to the subclass's bindView. Every mutator
 * changes the list and then calls notifyDataSetChanged so the attached list redraws.
 */
package com.obtevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obtevo.holder.ViewHolder;

import java.util.ArrayList;

/**
 * 自定义BaseListAdapter
 *
 * @param <T> 数据项类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private ArrayList<T> items = new ArrayList<T>();
    private int layoutId;
    private LayoutInflater inflater;

    public BaseListAdapter(Context context, int layoutId, ArrayList<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // The caller's list is kept by reference, not copied, so later changes made here show up
        // in the caller's list and the reverse. A null list makes every later call throw
        // NullPointerException.
        this.items = items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 数据绑定
     */
    public abstract void bindView(ViewHolder holder, T item);

    /**
     * 添加项
     */
    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAllAtStart(ArrayList<T> items) {
        // Inserts at index 0 and keeps the argument's order, e.g. [c] plus [a, b] gives [a, b, c].
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * 获取列表数据
     */
    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * 移除数据项
     */
    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 添加多项
     */
    public void addAll(ArrayList<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 设置数据项
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 获取列表的个数
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 获取数据项
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 获取数据项的id
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(parent, convertView, inflater, layoutId);
        bindView(holder, items.get(position));
        return holder.getRootView();
    }

}
