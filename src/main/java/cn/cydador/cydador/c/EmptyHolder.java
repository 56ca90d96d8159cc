package cn.cydador.cydador.c;

/**
 * Has no fields or methods, so its instances carry no state.
 */
public final class EmptyHolder {}
