package com.elvatra.student.ui.adapter;

//    适配器
public class Adapter  {
}
