package com.dravavik.sport;

/**
 * A sport of the band's sport list, handed to BandSportImpl listeners (getAllSport /
 * getSelectedSport). The screens receiving it read no fields of it.
 */
public class SportModel {
}
