package com.app.jokes.protocol.model;

public class CourseWaresB {

}
