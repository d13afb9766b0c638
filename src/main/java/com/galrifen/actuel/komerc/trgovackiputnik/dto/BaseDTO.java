package com.galrifen.actuel.komerc.trgovackiputnik.dto;

/*
 Klasa BaseDTO ne nasljeđuje nikakvo sučelje niti apstraktnu klasu. Služi kao zajednička klasa za sve druge DTO klase,
 koja ne nudi nikakvu dodatnu funkcionalnost.
 */
public abstract class BaseDTO {
}
