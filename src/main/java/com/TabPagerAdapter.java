/*
 * Feeds a FragmentPagerAdapter from two parallel lists, filled through addFragment, so each
 * position maps to one fragment and its tab title.
 */
package com;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
 private final List<BaseFragment> fragments = new ArrayList<>();

 private final List<String> titles = new ArrayList<>();

 public TabPagerAdapter(FragmentManager fm) {
  super(fm);
 }

 @Override
 public int getCount() {
  return fragments.size();
 }

 @Override
 public BaseFragment getItem(int position) {
  // A position outside the added pages throws IndexOutOfBoundsException from the list.
  return fragments.get(position);
 }

 @Override
 public CharSequence getPageTitle(int position) {
  return titles.get(position);
 }

 /**
  * Appends to both lists together, which keeps a fragment and its title at the same index.
  */
 public void addFragment(BaseFragment baseFragment, String title) {
  fragments.add(baseFragment);
  titles.add(title);
 }
}
