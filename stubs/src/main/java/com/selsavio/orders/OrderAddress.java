// Stand-in for the host application (not rebuilt here): a postal address with the name, company, email and phone.
package com.selsavio.orders;

import com.selsavio.cordage.util.dbtypes.DBString;

import java.util.stream.Collectors;
import java.util.stream.Stream;

public class OrderAddress implements Cloneable
{
  private DBString nameFirst = DBString.EMPTY;
  private DBString nameLast = DBString.EMPTY;
  private DBString company = DBString.EMPTY;
  private DBString address1 = DBString.EMPTY;
  private DBString addressApt = DBString.EMPTY;
  private DBString city = DBString.EMPTY;
  private DBString state = DBString.EMPTY;
  private DBString zip = DBString.EMPTY;
  private DBString country = DBString.EMPTY;
  private DBString email = DBString.EMPTY;
  private DBString phone = DBString.EMPTY;

  public DBString getNameFirst()
  { return nameFirst; }
  public void setNameFirst(DBString nameFirst)
  { this.nameFirst = nameFirst; }

  public DBString getNameLast()
  { return nameLast; }
  public void setNameLast(DBString nameLast)
  { this.nameLast = nameLast; }

  public void setCompany(DBString company)
  { this.company = company; }

  public DBString getAddress1()
  { return address1; }
  public void setAddress1(DBString address1)
  { this.address1 = address1; }

  public void setAddressApt(DBString addressApt)
  { this.addressApt = addressApt; }

  public DBString getCity()
  { return city; }
  public void setCity(DBString city)
  { this.city = city; }

  public void setStateByAbbreviation(DBString state)
  { this.state = state; }

  public void setZip(DBString zip)
  { this.zip = zip; }

  public void setCountryString(DBString country)
  { this.country = country; }

  public void setEmail(DBString email)
  { this.email = email; }

  public void setPhone(DBString phone)
  { this.phone = phone; }

  public OrderAddress clone()
  {
    try
    {
      return (OrderAddress) super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new AssertionError(e);
    }
  }

  /**
   * The parts that are set, joined by commas.
   */
  public String toString()
  {
    return Stream.of(nameFirst + " " + nameLast, company.toString(), address1.toString(), addressApt.toString(),
        city.toString(), state + " " + zip, country.toString(), email.toString(), phone.toString())
        .map(String::trim).filter(part -> !part.isEmpty()).collect(Collectors.joining(", "));
  }
}
