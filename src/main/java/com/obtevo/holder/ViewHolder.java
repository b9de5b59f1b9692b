/*
 * Holds one inflated row layout and caches lookups of its child views by id, so a list adapter can
 * reuse a recycled row without searching the view tree again. The holder stores itself as the
 * root's tag, which is how get recovers it from a convertView.
 */
package com.obtevo.holder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * BaseAdapter的ViewHolder
 */
public class ViewHolder {

    private SparseArray<View> views = new SparseArray<View>();
    private View root;

    public ViewHolder(ViewGroup parent, LayoutInflater inflater, int layoutId) {
        // Passing the parent with attachToRoot false lets the parent's layout params apply to the
        // root without adding it to the parent.
        root = inflater.inflate(layoutId, parent, false);
        root.setTag(this);
    }

    /**
     * 返回一个Holder
     */
    public static ViewHolder get(ViewGroup parent, View convertView, LayoutInflater inflater, int layoutId) {
        if(convertView == null) {
            return new ViewHolder(parent, inflater, layoutId);
        } else {
            // The convertView must have been created by this class; a tag that is not a ViewHolder
            // throws ClassCastException.
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * 返回根布局
     */
    public View getRootView() {
        return root;
    }

    /**
     * 通过id来查找View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A missing id is stored as null, so its lookup repeats on every call.
        if(view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * 获取TextView对象
     */
    public TextView getTextView(int id) {
        // If the id belongs to a view of another type, the cast to the return type throws
        // ClassCastException here.
        return findView(id);
    }

    /**
     * 获取button对象
     */
    public Button getButton(int id) {
        return findView(id);
    }

    /**
     * 获取ImageView对象
     */
    public ImageView getImageView(int id) {
        return findView(id);
    }

    /**
     * 获取RadioButton对象
     */
    public RadioButton getRadioButton(int id) {
        return findView(id);
    }

    /**
     * 获取CheckBox对象
     */
    public CheckBox getCheckBox(int id) {
        return findView(id);
    }

    /**
     * 获取ImageButton对象
     */
    public ImageButton getImageButton(int id) {
        return findView(id);
    }

    /**
     * 获取EditText对象
     */
    public EditText getEditText(int id) {
        return findView(id);
    }

    /**
     * 获取RelativeLayout对象
     */
    public RelativeLayout getRelativeLayout(int id) {
        return findView(id);
    }

    /**
     * 获取ViewGroup对象
     */
    public ViewGroup getViewGroup(int id) {
        return findView(id);
    }

}
