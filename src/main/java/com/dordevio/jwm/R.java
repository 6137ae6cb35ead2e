package com.dordevio.jwm;

public final class R {}
