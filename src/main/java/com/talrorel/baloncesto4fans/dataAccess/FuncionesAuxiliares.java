/*
 * Finds teams and players in the shared static lists DataAccess.taldeak and DataAccess.jokalariak
 * by internal id, NBA id or URL. When nothing matches, it creates a placeholder holding only that
 * key, appends it to the list and returns it. Every lookup therefore yields a non-null object, and
 * a later lookup with the same key gets that placeholder back.
 */
package com.talrorel.baloncesto4fans.dataAccess;

import com.talrorel.baloncesto4fans.domain.Jokalaria;
import com.talrorel.baloncesto4fans.domain.Taldea;

public class FuncionesAuxiliares {
//	Conseguir EQUIPOS
	public static Taldea taldeaLortuId(int id) {
		for(Taldea taldea : DataAccess.taldeak) {
			if (taldea.getId()==id) {
				// A matching record that is not a franchise is swapped for another record with the
				// same NBA id that is flagged as a franchise. If no such record exists, the
				// matching record itself is returned.
				if (!taldea.isNbaFranchise()) {
					for(Taldea team : DataAccess.taldeak) {
						if (team.getId()!=taldea.getId() && taldea.getIdNBA()==team.getIdNBA() && team.isNbaFranchise()) {
							return team;
						}
					}
				}
				return taldea;
			}
		}
		Taldea t = new Taldea();
		t.setId(id);
		DataAccess.taldeak.add(t);
		return t;
	}
	public static Taldea taldeaLortuIdNBA(int id) {
		for(Taldea taldea : DataAccess.taldeak) {
			if (taldea.getIdNBA()==id && taldea.isNbaFranchise()) {
				return taldea;
			}
		}
		Taldea t = new Taldea();
		t.setIdNBA(id);
		DataAccess.taldeak.add(t);
		return t;
	}
//	Conseguir JUGADORES
	public static Jokalaria jokalariaLortuId(int id) {
		for(Jokalaria jugador : DataAccess.jokalariak) {
			if (jugador.getId()==id) {
				return jugador;
			}
		}
		Jokalaria j = new Jokalaria();
		j.setId(id);
		DataAccess.jokalariak.add(j);
		return j;
	}
	public static Jokalaria jokalariaLortuIdNBA(int id) {
		for(Jokalaria jugador : DataAccess.jokalariak) {
			if (jugador.getIdNBA()==id) {
				return jugador;
			}
		}
		Jokalaria j = new Jokalaria();
		j.setIdNBA(id);
		DataAccess.jokalariak.add(j);
		return j;
	}
	public static Jokalaria jokalariaLortuURL(String url) {
		for(Jokalaria jugador : DataAccess.jokalariak) {
			if (jugador.getUrl().equals(url)) {
				return jugador;
			}
		}
		Jokalaria j = new Jokalaria();
		j.setUrl(url);
		DataAccess.jokalariak.add(j);
		return j;
	}
}
