package com;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends AppFragmentPagerAdapter {
 private final List<BaseFragment> fragments = new ArrayList<>();

 private final List<String> titles = new ArrayList<>();

 public TabPagerAdapter(FragmentManagerCompat fm) {
  super(fm);
 }

 @Override
 public int getCount() {
  return fragments.size();
 }

 @Override
 public BaseFragment getItem(int position) {
  return fragments.get(position);
 }

 @Override
 public CharSequence getPageTitle(int position) {
  return titles.get(position);
 }

 public void addFragment(BaseFragment baseFragment, String title) {
  fragments.add(baseFragment);
  titles.add(title);
 }
}
